/*
 * Invite-friends hub screen. It sizes the banner images to the screen width, fetches the cash and
 * coin balances from "/promotion/invite/detail" on every resume, and routes taps to other screens.
 * Parsed balances are stored in cashIncome and catCoin. They are later passed as string extras to
 * MyIncomeActivity: type 0 from ll_2 and ll_cat_coin_balance, type 1 from ll_my_income. Failed
 * requests are ignored, so the last values stay on screen.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.PromotionInviteDetailBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class InviteFriendsActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.tv_cash_income)
    TextView tv_cash_income;
    @BindView(R.id.tv_cat_coin)
    TextView tv_cat_coin;
    @BindView(R.id.img_link_left)
    ImageView img_link_left;
    @BindView(R.id.img_link_right)
    ImageView img_link_right;
    @BindView(R.id.img_center)
    ImageView img_center;
    /**
     * Latest cash balance. It stays 0 until a successful response sets it and is forwarded as a
     * string extra.
     */
    private double cashIncome;
    /**
     * Latest coin balance, parsed from integralAmount. It is handled the same way as cashIncome.
     */
    private int catCoin;

    /**
     * One handler serves every listed id; ids not listed here never reach it.
     */
    @OnClick({R.id.iv_back, R.id.img_go_to_make_money, R.id.img_link_left, R.id.img_link_right, R.id.img_center,
            R.id.ll_1, R.id.ll_2,R.id.ll_3, R.id.ll_4, R.id.ll_bottom_left, R.id.ll_bottom_right,
            R.id.tv_exchange1,R.id.tv_exchange2,R.id.ll_cat_coin_balance,R.id.ll_my_income})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_go_to_make_money:
                startActivity(new Intent(this,MyMissionActivity.class));
                break;
            case R.id.img_link_left:
                // The explanation screen is opened with argument 2; the friends list screen uses 0
                // for the same call.
                IncomeExplainActivity.startIncomeExplainActivity(this,2);  //收入说明
                break;
            case R.id.img_link_right:
                startActivity(new Intent(this,FriendsManagerActivity.class));
                break;
            case R.id.img_center:
                startActivity(new Intent(this,MyMissionActivity.class));    //跳转到去赚钱界面
                break;
            case R.id.ll_1:
                startActivity(new Intent(this, MyRedPackageActivity.class));
                break;
            case R.id.ll_2:
            // ll_2 and ll_cat_coin_balance share the same branch through fall-through and both
            // send type 0.
            case R.id.ll_cat_coin_balance:
                Intent intent2 = new Intent(this,MyIncomeActivity.class);
                intent2.putExtra("coincount",""+catCoin);
                intent2.putExtra("cashIncome",""+cashIncome);
                intent2.putExtra("type",0);
                startActivity(intent2);
                break;
            case R.id.ll_my_income: //我的收益
                Intent intent3 = new Intent(this,MyIncomeActivity.class);
                intent3.putExtra("cashIncome",""+cashIncome);
                intent3.putExtra("coincount",""+catCoin);
                intent3.putExtra("type",1);
                startActivity(intent3);
                break;
            case R.id.ll_3:
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                // The user info and its content must be non-null here. If no token is stored, an
                // empty string is used in the query.
                String userId = UserHelper.getUserInfo().content.id;
                String token = SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_TOKEN, "");
                intent.putExtra("share", true);
                // The page URL is the base advert URL with userId and token appended as query
                // parameters.
                String htmlAdvert = Constant.ADVERTISE_URL + "?userId=" + userId + "&token=" + token;
                intent.putExtra("htmlUrl", htmlAdvert);
                intent.putExtra("title","邀请好友");
                startActivity(intent);

                break;
            case R.id.ll_4:
                startActivity(new Intent(this,FriendsManagerActivity.class));
                break;
            // All four ids fall through to the same toast.
            case R.id.ll_bottom_left:
            case R.id.ll_bottom_right:
            case R.id.tv_exchange1:  //兑换
            case R.id.tv_exchange2:
                ToastUtil.getInstance().showToast(this,"快快积攒猫币，再来兑换！");
                break;
        }
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        initView();
    }

    private void initView() {
        //图片处理
        int screenWidth = DensityUtils.getPxWidth(this);
        int margin = DensityUtils.dip2px(this,8);   //距离中间间距

        // Two link images share a row after 48dp is removed from the screen width. On a 1080px
        // screen at 3x density: (1080 - 144) / 2 = 468px wide, and 468 * 70 / 170 ≈ 192px high. An
        // 8dp margin (24px) is added on each image's inner side.
        int linkW = (int) ((screenWidth - DensityUtils.dip2px(this,48))/2.0);
        int linkH = (int) (linkW*70/170.0);
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(linkW,linkH);
        linkParams.rightMargin = margin;
        img_link_left.setLayoutParams(linkParams);
        LinearLayout.LayoutParams linkParams1 = new LinearLayout.LayoutParams(linkW,linkH);
        linkParams1.leftMargin = margin;
        img_link_right.setLayoutParams(linkParams1);

        int centerW = screenWidth;
        // The center image spans the full width with a 258:1125 height ratio. On a 1080px screen:
        // 1080 * 258 / 1125 = 247.68, truncated to 247px.
        int centerH = (int) (centerW*258/1125.0);
        LinearLayout.LayoutParams imgCenterParams = new LinearLayout.LayoutParams(centerW,centerH);
        img_center.setLayoutParams(imgCenterParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are requested in onResume, not onCreate, so they update after the user returns
        // from other screens.
        requestCreditDetail();  //查询钱币情况
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    @Override
    public void getDataSuccess(String data, String flag) {
       if (flag.equals("/promotion/invite/detail")){
           try {
               PromotionInviteDetailBean inviteDetailBean = (PromotionInviteDetailBean) JsonParser.getInstance()
                       .parserJson(data, PromotionInviteDetailBean.class);
               // A null bean or content leaves the previous balances and text unchanged.
               if (inviteDetailBean != null && inviteDetailBean.content != null){
                   //现金
                   String cashAmount = inviteDetailBean.content.cashAmount;
                   // An empty or null cash amount resets the balance to 0 and shows "0.00".
                   if (!TextUtils.isEmpty(cashAmount)){
                       cashIncome = Double.valueOf(cashAmount);
                       tv_cash_income.setText(BidStringUtils.formatValue(cashIncome));
                   }else {
                       cashIncome = 0;
                       tv_cash_income.setText("0.00");
                   }
                   //积分
                   String integralAmount = inviteDetailBean.content.integralAmount;
                   if (!TextUtils.isEmpty(integralAmount)){
                       // The coin text is shown as received; only the stored count is parsed.
                       catCoin = Integer.parseInt(integralAmount);
                       tv_cat_coin.setText(integralAmount);
                   }else {
                       catCoin = 0;
                       tv_cat_coin.setText("0");
                   }
               }

           } catch (JSONException e) {
               e.printStackTrace();
           }
       }
    }

    //查询钱币情况
    private void requestCreditDetail() {
        // The request is sent with an empty parameter map. The flag matches the path checked in
        // getDataSuccess.
        Map<String, String> params = new HashMap();
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl + "/promotion/invite/detail",
                params, "/promotion/invite/detail");
    }
    @Override
    public void getDataFail(String errorMsg, String flag) {
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
