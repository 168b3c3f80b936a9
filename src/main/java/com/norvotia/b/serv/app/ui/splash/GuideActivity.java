/*
 * Shows a swipeable onboarding pager of four images with a row of dot indicators, and the last
 * page swaps the dots for a button that leaves the guide. onCreate fills idRes in initPager before
 * initDot and the page listener read its size, so that call order must hold. On each launch until
 * the user agrees, a consent dialog is shown whose two agreement titles are coloured, tappable
 * links to RegisterProtocolActivity. Agreeing stores a flag in shared preferences; refusing closes
 * every activity.
 */
package com.norvotia.b.serv.app.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.splash.adapter.GuidePagerAdapter;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.evlabex.eu.dialoglibray.dialog.gloable.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.guide_viewpager)
    ViewPager guide_viewpager;
    @BindView(R.id.navLayout)
    LinearLayout navLayout;
    @BindView(R.id.bt_to_main)
    TextView bt_to_main;

    /**
     * Drawable ids in page order; the size sets the page count, the number of dots and which index
     * counts as the last page.
     */
    private List<Integer> idRes = new ArrayList<>();
    private GuidePagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        initPager();
        initDot();
        initListener();
        initProtocolDialog();
    }

    /**
     * 页卡
     */
    private void initPager() {
        // Page order follows insertion order: image 1 is page 0 and image 4 is page 3.
        idRes.add(R.drawable.img_guard_1);
        idRes.add(R.drawable.img_guard_2);
        idRes.add(R.drawable.img_guard_3);
        idRes.add(R.drawable.img_guard_4);
        adapter = new GuidePagerAdapter(this, idRes);
        guide_viewpager.setAdapter(adapter);
    }


    private void initListener() {
        bt_to_main.setOnClickListener(this);
        guide_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires repeatedly while dragging, with i being the leftmost
                // visible page, so the highlighted dot follows the drag rather than waiting for
                // the page to settle. The cast relies on navLayout's children 0 to size-1 being
                // the ImageViews that initDot added.
                for (int index = 0; index < idRes.size(); index++) {
                    ImageView view = (ImageView) navLayout.getChildAt(index);
                    if (index == i) {
                        view.setImageResource(R.drawable.guide_selected);
                    } else {
                        view.setImageResource(R.drawable.guide_default);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // With four images the last index is 3: only that page hides the dots and shows
                // bt_to_main, and swiping back restores the dots.
                if (idRes.size() - 1 == i) {
                    navLayout.setVisibility(View.GONE);
                    bt_to_main.setVisibility(View.VISIBLE);
                } else {
                    navLayout.setVisibility(View.VISIBLE);
                    bt_to_main.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 提示框
     */
    private void initProtocolDialog() {
        // The flag defaults to 0, so the dialog appears until sureOnClick writes 1; cancelling
        // writes nothing, so it returns on the next launch.
        if (SharedPreferencesTool.getInstance(this).getInt("isShowProtocolDialog", 0) == 1) {
            return;
        }
        ProtocolDialog protocolDialog = new ProtocolDialog();

        SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。");
        ForegroundColorSpan s1 = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        ForegroundColorSpan s2 = new ForegroundColorSpan(Color.parseColor("#3D7EFF"));
        // The highlighted range runs from the opening bracket to one past the closing bracket. The
        // first opening bracket in the text is in the second sentence, because the first sentence
        // quotes the titles with plain quotes. For the 8-character bracketed user-agreement title
        // starting at p, the end is p+7+1 = p+8, which covers the whole title. The span flags only
        // affect text inserted at the edges, and this text never changes.
        spannableString.setSpan(s1, ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("《用"), ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("》和") + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Same range rule for the 6-character bracketed privacy title: its end is one past the
        // bracket found before the following text.
        spannableString.setSpan(s2, ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("《隐"), ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("》了") + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each link opens the same viewer activity; only the URL constant and title extras differ.
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GuideActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.REGISTER_PROTOCOL);
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Repaints the link in the same blue as the colour span, so the ClickableSpan's
                // default link colour does not override it.
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false);  //去除链接下划线
                ds.clearShadowLayer();
            }
        };
        ClickableSpan yinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GuideActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.PROTOCOL_PRIVACY);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3D7EFF"));
                ds.setUnderlineText(false);  //去除链接下划线
                ds.clearShadowLayer();
            }
        };
        //为协议文字设置点击事件
        spannableString.setSpan(userProtocol, ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("《用"), ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("》和") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yinsi, ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("《隐"), ("请你务必审慎阅读、充分理解\"用户注册协议\"和\"隐私协议\"各条款项，包括但不限于：为了想你提供内容分享、发标等服务我们选哟手机您的设备信息、操作日志等个人信息。你可以在系统的设置中变更和管理你的授权。\n" +
                        "你可阅读《用户注册协议》和《隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。").indexOf("》了") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolDialog.create(GuideActivity.this, "隐私协议和登陆注册协议", spannableString);
        protocolDialog.setProtocolDialogInterface(new ProtocolDialog.ProtocolDialogInterface() {
            @Override
            public void cancelOnClick(View v) {
                protocolDialog.dimissDialog();
                // Declining closes every tracked activity rather than only this one, so the app
                // cannot be used without agreeing.
                ActivityManagerUtil.getInstance().finishAllActivity();
            }

            @Override
            public void sureOnClick(View v) {
                SharedPreferencesTool.getInstance(GuideActivity.this).putInt("isShowProtocolDialog", 1);
                protocolDialog.dimissDialog();
            }
        });
    }

    /**
     * The NetWorkView callbacks are empty; nothing in this activity calls the presenter.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String url, String msg) {

    }

    @Override
    public void getDataSuccess(String url, String data) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_to_main) {
            // Records the current version name before leaving, under the key the app uses to
            // remember which version already showed this guide.
            SharedPreferencesTool.getInstance(this).putString(GloableConstans.SAVED_VERSION_NAME, APPUtil.getAppVersionName(getApplicationContext()));
            // An empty stored token (default "") routes to login; any non-empty token goes
            // straight to the main screen.
            if (TextUtils.isEmpty(SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_TOKEN, ""))) {
                startActivity(new Intent(this, LoginActivityNew.class));
            } else {
                startActivity(new Intent(this, MainFragmentActivity.class));
            }
            // finish removes the guide from the back stack, so Back from the next screen does not
            // return here.
            finish();
        }

    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * 小点
     */
    private void initDot() {
        float density = getResources().getDisplayMetrics().density;
        // One LayoutParams object is shared by all dots, so every dot gets identical margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 10dp to pixels, e.g. density 2.0 gives 20px on each side of every dot.
        int margin = (int) (10 * density);
        params.setMargins(margin, 0, margin, 0);
        for (int index = 0; index < idRes.size(); index++) {
            ImageView view = new ImageView(getApplicationContext());
            // The tag stores the dot's page index, so one listener shape can jump to the right
            // page when that dot is tapped.
            view.setTag(index);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide_viewpager.setCurrentItem((Integer) v.getTag());
                }
            });
            // Only the first dot starts selected, matching the pager's initial page 0 before any
            // scroll event arrives.
            if (index == 0) {
                view.setImageResource(R.drawable.guide_selected);
            } else {
                view.setImageResource(R.drawable.guide_default);
            }
            navLayout.addView(view, params);
        }

    }

}
