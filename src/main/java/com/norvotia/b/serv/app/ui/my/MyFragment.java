/*
 * Shows the user's profile page: avatar, nickname, balance figures, four order counters, a
 * verification label, an unread-message badge and an eleven-tile tools grid, with taps opening
 * other screens. Each onResume or pull-to-refresh posts three requests through the presenter, each
 * tagged with its path as a flag, and getDataSuccess routes each reply by that flag to fill the
 * views. Taps on profile-related items first reload the cached verification state; unless its
 * status is 2, they open the verification popup through whereToGo. The live customer-service
 * unread count is pushed by the Ntalker listener and kept in shared preferences so the tile can
 * show it again when the view is rebuilt.
 */
package com.norvotia.b.serv.app.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.ntalker.api.Ntalker;
import cn.ntalker.api.inf.outer.OnUnreadMsgListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyRecyclerToolsAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.push.TagAliasBean;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthThreeActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.evaluate.MyEvaluateActivity;
import com.norvotia.b.serv.app.ui.my.guize.MyGuizeCenterActivity;
import com.norvotia.b.serv.app.ui.my.invitation.InviteFriendsActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyRedPackageActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrdersListActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.MyInformationActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.ServBaseInfoActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.ServInfomationActivity;
import com.norvotia.b.serv.app.ui.my.setting.SettingActivity;
import com.norvotia.b.serv.app.ui.my.wallet.MyWalletActivity;
import com.norvotia.b.serv.mvp.bean.AccountBalanceModel;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.MessageFeileiResponseBean;
import com.norvotia.b.serv.mvp.bean.OrderStaticsModel;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.dialog.PopIdentification;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The host activity must be a MainFragmentActivity, since onResume and the refresh handler cast
 * getActivity() to it to call requestIdentification.
 */
public class MyFragment extends MvpFragment<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {


    @BindView(R.id.smartRefreshLayout_home)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_head_picture)
    ImageView img_head_picture;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.tv_account_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_frozen_fund)
    TextView tv_frozen_fund;
    @BindView(R.id.tv_expected_revenue)
    TextView tv_expected_revenue;
    @BindView(R.id.tv_tixianzhong)
    TextView tv_tixianzhong;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_count_guan_zhu)
    TextView tv_count_guan_zhu;
    @BindView(R.id.tv_count_zhong_biao)
    TextView tv_count_zhong_biao;
    @BindView(R.id.tv_count_servicing)
    TextView tv_count_servicing;
    @BindView(R.id.tv_count_jing_biao)
    TextView tv_count_jing_biao;
    /**
     * Container for the message entry; tv_message_count inside it is the badge that
     * setDataToNewMsgView shows or hides.
     */
    @BindView(R.id.img_message_right_layout)
    RelativeLayout msgRightLayout;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.status_bar_layout_id)
    View status_bar_layout;
    @BindView(R.id.recycler_tools_view_id)
    RecyclerView recycler_tools_view;
    @BindView(R.id.ll_layout_guan_zhu_count)
    LinearLayout llLayoutGuanZhuCount;
    @BindView(R.id.ll_layout_zhong_biao_count)
    LinearLayout llLayoutZhongBiaoCount;
    @BindView(R.id.ll_layout_servicing_count)
    LinearLayout llLayoutServicingCount;
    @BindView(R.id.ll_layout_jing_biao_count)
    LinearLayout llLayoutJingBiaoCount;

    /**
     * Created in initToolsRecylerView; getMyToolsBean and the badge updates read it, so that
     * method must run before either.
     */
    MyRecyclerToolsAdapter myRecyclerToolsAdapter = null;

    /**
     * 认证的bean
     */
    private UserAuthModel userAuthModel;
    /**
     * Both models are replaced whole by each successful reply for their flag and are only read
     * inside getDataSuccess.
     */
    private AccountBalanceModel accountBalanceModel;
    private UserInfoModel userInfoModel;

    /**
     * Inflates my_fragment only while rootViewParent is null, so later calls reuse the same root
     * view instead of inflating again.
     */
    @Override
    protected View loadLayout() {
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.my_fragment, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * The tools grid is built before the stored unread count is applied, because getMyToolsBean
     * searches the adapter's data list.
     */
    @Override
    protected void initViewListerner() {
        setHeightToStatusView();
        initToolsRecylerView();
        img_head_picture.setOnClickListener(this);
        tv_nick_name.setOnClickListener(this);
        msgRightLayout.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        tv_auth_status.setOnClickListener(this);
        llLayoutGuanZhuCount.setOnClickListener(this);
        llLayoutZhongBiaoCount.setOnClickListener(this);
        llLayoutServicingCount.setOnClickListener(this);
        llLayoutJingBiaoCount.setOnClickListener(this);

        // Restores the last customer-service unread total saved by onUnreadMsgListener, defaulting
        // to 0, so the badge is correct before the SDK reports again.
        int unreadmsg = SharedPreferencesTool.getInstance(mActivity).getInt("unreadmsg", 0);
        MyRecyclerToolsAdapter.MyToolsBean bean = getMyToolsBean("在线客服");
        if (bean != null) {
            bean.snline_service = unreadmsg;
            myRecyclerToolsAdapter.notifyDataSetChanged();
        }
        // Registered here and cleared in onDestroyView, so the SDK only calls back while this view
        // exists.
        Ntalker.getInstance().setOnUnreadMsgListener(onUnreadMsgListener);
    }


    public void initToolsRecylerView() {
        // Four columns give 11 tiles three rows of 4, 4 and 3; vertical scrolling is turned off so
        // the grid never scrolls on its own.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecyclerToolsAdapter = new MyRecyclerToolsAdapter();
        // Names and icons are parallel arrays matched by index, so a tile added to one array must
        // be added at the same position in the other, or the loop goes past the end of the icon
        // array.
        String[] stringsName = new String[]{"我的订单", "我的关注",
                "我的技能", "我的红包", "我的评价", "邀请好友", "在线客服", "基本信息", "服务者信息", "实名认证", "规则中心"};

        Integer[] integers = new Integer[]{R.drawable.icon_my_order, R.drawable.icon_my_concern, R.drawable.icon_my_skill,
                R.drawable.icon_my_red_package, R.drawable.icon_my_evaluate,
                R.drawable.icon_my_invite_friends, R.drawable.icon_online_service,
                R.drawable.icon_base_info,
                R.drawable.icon_serv_info, R.drawable.icon_auth_info,
                R.drawable.my_guize_center_icon};

        List<MyRecyclerToolsAdapter.MyToolsBean> myToolsBeans = new ArrayList<>();
        for (int i = 0; i < stringsName.length; i++) {
            MyRecyclerToolsAdapter.MyToolsBean myToolsBean = new MyRecyclerToolsAdapter.MyToolsBean();
            myToolsBean.imgIcon = integers[i];
            myToolsBean.isNewIconTag = false;
            // Only the "邀请好友" tile gets isZhuanManayTag; every tile starts with isNewIconTag false
            // until setSkillNewShow changes it.
            if (stringsName[i].equals("邀请好友")) {
                myToolsBean.isZhuanManayTag = true;
            } else {
                myToolsBean.isZhuanManayTag = false;
            }
            myToolsBean.name = stringsName[i];
            myToolsBeans.add(myToolsBean);
        }
        myRecyclerToolsAdapter.setData(myToolsBeans);
        recycler_tools_view.setAdapter(myRecyclerToolsAdapter);
        recycler_tools_view.setLayoutManager(layoutManager);
        // Tap handler for all tiles; it chooses the screen by the tile's name. The names are
        // distinct, so at most one of the separate if blocks matches.
        myRecyclerToolsAdapter.setImgMySkillOnClickListener(new MyRecyclerToolsAdapter.ImgMySkillOnClickListener() {
            @Override
            public void ImgMySkillonClick(View v) {
                // Reloads the cached verification state on each tap so the gates below use the
                // latest status, not the value from the last onResume.
                userAuthModel = AuthHelper.getAuthStatusInfo();
                // Expects the adapter to store each tile's MyToolsBean as the tapped view's tag;
                // the cast fails if the tag holds anything else.
                String name = ((MyRecyclerToolsAdapter.MyToolsBean) v.getTag()).name;
                if (name.equals("我的订单")) {
                    Intent intent = new Intent(getContext(), OrdersListActivity.class);
                    startActivity(intent);
                }
                if (name.equals("我的银行卡")) {
                    Intent intent = new Intent(getContext(), BankCardListActivity.class);
                    startActivity(intent);
                }
                if (name.equals("我的关注")) {
                    startActivity(new Intent(getActivity(), MyFollowActivity.class));
                }
                // If the auth model or its content is null, nothing happens; a status other than 2
                // opens the verification popup instead.
                if (name.equals("我的技能")) {
                    if (userAuthModel != null) {
                        if (userAuthModel.content != null) {
                            if (userAuthModel.content.authStatus != 2) {
                                whereToGo(userAuthModel);
                            } else {//认证 通过
                                // With status 2 the skill tile opens AuthThreeActivity with
                                // backToLast and onePage set and myInformation = 1 in a bundle.
                                Intent intent = new Intent(getActivity(), AuthThreeActivity.class);
                                intent.putExtra("backToLast", true);
                                intent.putExtra("onePage", true);
                                Bundle bundle = new Bundle();
                                bundle.putInt("myInformation", 1);
                                intent.putExtra("myInformation_bundle", bundle);
                                startActivity(intent);
                            }
                        }
                    }

                }
                if (name.equals("我的红包")) {
                    startActivity(new Intent(getActivity(), MyRedPackageActivity.class));
                }
                if (name.equals("我的评价")) {
                    Intent intent = new Intent(getContext(), MyEvaluateActivity.class);
                    startActivity(intent);
                }
                if (name.equals("邀请好友")) {
                    startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                }
                if (name.equals("在线客服")) {
                    OpenChatUtils.openChat(mActivity);
                }
                if (name.equals("规则中心")) {
                    startActivity(new Intent(getActivity(), MyGuizeCenterActivity.class));
                }
                // With status 2 the verification tile opens AuthOneActivity with myInformation = 1
                // but, unlike the skill tile, no backToLast or onePage extras.
                if (name.equals("实名认证")) {
                    if (userAuthModel != null) {
                        if (userAuthModel.content != null) {
                            int authStatus = userAuthModel.content.authStatus;
                            if (authStatus != 2) {
                                whereToGo(userAuthModel);
                            } else if (authStatus == 2) {
                                Intent intent = new Intent(getActivity(), AuthOneActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("myInformation", 1);
                                intent.putExtra("myInformation_bundle", bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                // The two info tiles follow the same gate: status 2 opens the matching info
                // screen, any other status opens the popup, and a null model does nothing.
                if (name.equals("基本信息")) {
                    if (userAuthModel != null) {
                        if (userAuthModel.content != null) {
                            if (userAuthModel.content.authStatus != 2) {
                                whereToGo(userAuthModel);
                            } else {
                                startActivity(new Intent(getActivity(), ServBaseInfoActivity.class));
                            }
                        }
                    }
                }
                if (name.equals("服务者信息")) {

                    if (userAuthModel != null) {
                        if (userAuthModel.content != null) {
                            if (userAuthModel.content.authStatus != 2) {
                                whereToGo(userAuthModel);
                            } else {
                                startActivity(new Intent(getActivity(), ServInfomationActivity.class));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sizes the spacer view to the status bar's height so the content below starts under the
     * status bar. These LinearLayout params only apply as intended when the spacer's parent is a
     * LinearLayout.
     */
    private void setHeightToStatusView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(getActivity()));
        status_bar_layout.setLayoutParams(layoutParams);
    }

    /**
     * The refresh listener is attached here; the first data load comes from onResume, not from
     * this method.
     */
    @Override
    protected void initDataView() {
        initSmartRefreshLayout();
    }

    /**
     * 初始化刷新控件
     */
    private void initSmartRefreshLayout() {
        // Only pull-to-refresh is used, so load-more is turned off and its callback is left empty.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载 更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Same three requests as onResume. getDataSuccess or getDataFail ends the spinner
                // after whichever reply arrives first, so it can stop before all three replies are
                // in.
                requestUserInfoData();
                requestDetailData();
                ((MainFragmentActivity) getActivity()).requestIdentification();
                //订单的获取App端
                getMyOrdersSummary4Server();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from a wallet, order or verification screen
        // shows fresh figures without a manual pull.
        requestUserInfoData();
        requestDetailData();
        ((MainFragmentActivity) getActivity()).requestIdentification();
        //订单的获取App端
        getMyOrdersSummary4Server();

        // The label uses the locally cached auth state, not a network reply: 0, 1, 2 and 3 each
        // map to a label, and any other value keeps the previous text.
        userAuthModel = AuthHelper.getAuthStatusInfo();
        if (userAuthModel != null) {
            if (userAuthModel.content != null) {
                int authStatus = userAuthModel.content.authStatus;
                if (authStatus == 0) {
                    tv_auth_status.setText("未认证");
                } else if (authStatus == 1) {
                    tv_auth_status.setText("审核中");
                } else if (authStatus == 2) {
                    tv_auth_status.setText("已认证");
                } else if (authStatus == 3) {
                    tv_auth_status.setText("审核失败");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears the view down, so an unread callback can no longer
        // reach a fragment whose tool grid is gone.
        Ntalker.getInstance().setOnUnreadMsgListener(null);
        super.onDestroyView();
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The flag is the last argument given to loadDataPost, which is the request path, so each
     * branch handles exactly one of the three requests.
     */
    @Override
    public void getDataSuccess(String data, String flag) {
        if (flag.equals("/fa/user/cat/info")) {
            try {
                // A JSONException skips the rest of this branch and leaves the old values on
                // screen, but the refresh spinner is still finished below.
                accountBalanceModel = (AccountBalanceModel) JsonParser.getInstance().parserJson(data, AccountBalanceModel.class);
                //我的账户余额
                tv_account_balance.setText("" + StringUtils.m2(accountBalanceModel.content.costAvail));
                //冻结资金
                tv_frozen_fund.setText("" + StringUtils.m2(accountBalanceModel.content.costFreeze));
                //预计收益
                tv_expected_revenue.setText("" + StringUtils.m2(accountBalanceModel.content.serverTranAllCash));
                //提现中
                tv_tixianzhong.setText("" + StringUtils.m2(accountBalanceModel.content.costFreezeWithdraw));

                // The server sends the counts as strings; null or empty shows "0". For example, a
                // winBidCount of "" shows 0 and "7" shows 7.
                String concernCount = accountBalanceModel.content.concernCount;
                tv_count_guan_zhu.setText(TextUtils.isEmpty(concernCount) ? "0" : concernCount);
                String winBidCount = accountBalanceModel.content.winBidCount;
                tv_count_zhong_biao.setText(TextUtils.isEmpty(winBidCount) ? "0" : winBidCount);
                String currentQuote = accountBalanceModel.content.currentQuote;
                tv_count_jing_biao.setText(TextUtils.isEmpty(currentQuote) ? "0" : currentQuote);
                String currentServiceCount = accountBalanceModel.content.currentServiceCount;
                tv_count_servicing.setText(TextUtils.isEmpty(currentServiceCount) ? "0" : currentServiceCount);

                // Stores the payment password salt from this reply under a global key so other
                // screens can read it from shared preferences.
                SharedPreferencesTool.getInstance(getActivity()).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT,
                        accountBalanceModel.content.payPasssalt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (flag.equals("/v1/getUserInfo")) {
            try {
                // Saves the parsed model through UserHelper and the phone number to preferences
                // before touching any views, so other code sees the new profile first.
                userInfoModel = (UserInfoModel) JsonParser.getInstance().parserJson(data, UserInfoModel.class);
                UserHelper.setUserInfo(userInfoModel);
                SharedPreferencesTool.getInstance(getActivity()).putString(GloableConstans.GLOABLE_USER_PHONE, userInfoModel.content.phone);
                String headImg = userInfoModel.content.headPic;
                // Empty sex or "1" selects default_header_1, any other value default_header_2;
                // e.g. sex "2" gives header 2. The chosen image is used as placeholder, as error
                // image and when no headPic is sent.
                int res = TextUtils.isEmpty(userInfoModel.content.sex) || userInfoModel.content.sex.equals("1")
                        ? R.drawable.default_header_1 : R.drawable.default_header_2;
                if (!TextUtils.isEmpty(headImg)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop().placeholder(res).error(res);
                    // A custom target wraps the loaded bitmap in a circular RoundedBitmapDrawable
                    // before setting it, so the avatar shows as a circle.
                    Glide.with(mActivity).asBitmap().load(headImg).apply(options).into(new BitmapImageViewTarget(img_head_picture) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img_head_picture.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } else {
                    img_head_picture.setImageResource(res);
                }
                //设置Alias 和 tag
                MyJPushInterface.setAliasAndTags(getActivity(),
                        userInfoModel.content.userAlias,
                        userInfoModel.content.levelTag,
                        userInfoModel.content.areaTag);

                //设置 昵称
                tv_nick_name.setText(userInfoModel.content.userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (flag.equals("/order/getMyOrdersSummary4Server")) {
            try {
                OrderStaticsModel orderStaticsModel = (OrderStaticsModel) JsonParser.getInstance().parserJson(data,
                        OrderStaticsModel.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after every flag, recognised or not, so a pull-to-refresh stops as soon as any
        // reply arrives.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * On any failure only the spinners stop; the views keep their previous values and no error is
     * shown.
     */
    @Override
    public void getDataFail(BaseErrorDataModleBean errorDataModleBean, String flag) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onClick(View v) {
        // Reloaded on every click so the avatar, nickname and label gates use the current cached
        // status.
        userAuthModel = AuthHelper.getAuthStatusInfo();
        switch (v.getId()) {
            case R.id.img_head_picture:
                if (userAuthModel != null) {
                    if (userAuthModel.content != null) {
                        if (userAuthModel.content.authStatus == 2) {
                            startActivity(new Intent(getActivity(), MyInformationActivity.class));
                        } else {
                            whereToGo(userAuthModel);
                        }
                    }
                }
                break;
            case R.id.tv_nick_name:
                // A blank nickname means user info has not loaded yet, so the tap is ignored
                // without opening anything.
                String s = tv_nick_name.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (userAuthModel != null) {
                    if (userAuthModel.content != null) {
                        if (userAuthModel.content.authStatus == 2) {
                            startActivity(new Intent(getActivity(), MyInformationActivity.class));
                        } else {
                            whereToGo(userAuthModel);
                        }

                    }
                }
                break;
            case R.id.img_message_right_layout:
                startActivity(new Intent(getActivity(), MsgCertenActivity.class));
                break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.tv_auth_status: {
                if (userAuthModel != null) {
                    if (userAuthModel.content != null) {
                        if (userAuthModel.content.authStatus == 2) {
                            startActivity(new Intent(getActivity(), MyInformationActivity.class));
                        } else {
                            whereToGo(userAuthModel);
                        }
                    }
                }
                break;
            }
            case R.id.ll_layout_guan_zhu_count: {
                startActivity(new Intent(getActivity(), MyFollowActivity.class));
                break;
            }
            // The won-bid and current-bid counters open the same MyBiddingCountActivity, told
            // apart by the type extra: 2 here, 1 for the bidding counter.
            case R.id.ll_layout_zhong_biao_count: {
                Intent intent = new Intent(mActivity, MyBiddingCountActivity.class);
                intent.putExtra("type", 2);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.ll_layout_servicing_count: {//正在服务
                mActivity.startActivity(new Intent(mActivity, MyServiceCountActivity.class));
                break;
            }

            case R.id.ll_layout_jing_biao_count: {
                Intent intent = new Intent(mActivity, MyBiddingCountActivity.class);
                intent.putExtra("type", 1);
                mActivity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Holds the verification popup while it is open; only its Cancle callback sets this back to
     * null.
     */
    PopIdentification builder;

    /**
     * Shows the popup only when builder is null; while a popup is held, later calls do nothing, so
     * taps never stack two popups. The authModel passed to the first call is the one the popup is
     * built with.
     */
    private void whereToGo(UserAuthModel authModel) {
        if (builder == null) {
            builder = new PopIdentification().builder(getActivity(), "收起", authModel);
            builder.setMyClickListener(new PopIdentification.OnMyClickListener() {
                @Override
                public void onClickCommit() {
                    startActivity(new Intent(getActivity(), AuthOneActivity.class));
                }

                @Override
                public void Cancle() {
                    // Clearing the reference lets the next gated tap build and show a new popup.
                    builder = null;
                }
            });
            builder.show();
        }
    }

    /**
     * 要设置给新消息的dian
     */
    public void setDataToNewMsgView() {
        //初始化数据的填充
        String result = SharedPreferencesTool.getInstance(mActivity).getString("get_fenlei_no_read_msg", "");
        // Reads the per-category unread counts cached as JSON under "get_fenlei_no_read_msg"; an
        // empty string makes the parse fail or return null, and both cases hide the badge.
        try {
            final MessageFeileiResponseBean messageFeileiResponseBean = (MessageFeileiResponseBean) JsonParser.getInstance().parserJson(result, MessageFeileiResponseBean.class);
            if (messageFeileiResponseBean != null) {
                List<MessageFeileiResponseBean.ContentBean> contentBeans = messageFeileiResponseBean.getContent();
                int count = 0;
                // Sums the counts of every category; e.g. categories with 2, 0 and 3 unread give a
                // badge of "5", and a total of 0 hides it.
                for (int i = 0; i < contentBeans.size(); i++) {
                    count += contentBeans.get(i).getCount();
                }
                if (count == 0) {
                    tv_message_count.setVisibility(View.GONE);
                } else {
                    tv_message_count.setVisibility(View.VISIBLE);
                    tv_message_count.setText("" + count);
                }
            } else {
                tv_message_count.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_message_count.setVisibility(View.GONE);
        }
    }

    /**
     * 设置tags
     */
    private void setTags(String strIntoCityTag, String strSkillTag) {
        // A LinkedHashSet keeps the city tag before the skill tag and drops a duplicate, so two
        // equal strings become one tag; empty strings are skipped, and if both are empty an empty
        // set is sent.
        Set<String> set = new LinkedHashSet<>();
        // 检查 tag 的有效性
        if (!TextUtils.isEmpty(strIntoCityTag)) {
            set.add(strIntoCityTag);
        }
        if (!TextUtils.isEmpty(strSkillTag)) {
            set.add(strSkillTag);
        }
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.tags = set;
        tagAliasBean.isAliasAction = false;
        // Only the tag set is sent to JPush, with sequence number 1; the other TagAliasBean fields
        // set above are not passed on.
        JPushInterface.setTags(getActivity(), 1, tagAliasBean.tags);
    }

    private void requestDetailData() {//我的账户接口
        if (mvpPresenter != null) {
            // The path is passed both as part of the URL and as the flag that getDataSuccess
            // checks, so the two strings must change together.
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/fa/user/cat/info", null, "/fa/user/cat/info");
        }
    }

    public void requestUserInfoData() {//用户信息接口
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/getUserInfo",
                    null, "/v1/getUserInfo");
        }
    }

    /**
     * 获取订单的数量
     */
    private void getMyOrdersSummary4Server() {
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/getMyOrdersSummary4Server",
                    null, "/order/getMyOrdersSummary4Server");
        }
    }

    /***
     * 不需要网络访问直接更新界面效果
     */
    public void updateUI(UserAuthModel userAuthModel) {
        // Same status-to-label mapping as onResume, but uses the model passed in instead of
        // reading AuthHelper.
        if (userAuthModel != null) {
            if (userAuthModel.content != null) {
                int authStatus = userAuthModel.content.authStatus;
                if (authStatus == 0) {
                    tv_auth_status.setText("未认证");
                } else if (authStatus == 1) {
                    tv_auth_status.setText("审核中");
                } else if (authStatus == 2) {
                    tv_auth_status.setText("已认证");
                } else if (authStatus == 3) {
                    tv_auth_status.setText("审核失败");
                }
            }
        }
    }

    /**
     * Linear search by exact tile name that returns the first match or null, so callers must
     * handle a missing tile. It requires the adapter to exist already.
     */
    public MyRecyclerToolsAdapter.MyToolsBean getMyToolsBean(String name) {
        List<MyRecyclerToolsAdapter.MyToolsBean> mDatas = myRecyclerToolsAdapter.getmDatas();
        for (int i = 0; i < mDatas.size(); i++) {
            MyRecyclerToolsAdapter.MyToolsBean myToolsBean = mDatas.get(i);
            if (myToolsBean.name.equals(name)) {
                return myToolsBean;
            }
        }
        return null;
    }

    /**
     * 设置 new
     */
    public void setSkillNewShow(boolean show) {
        // Sets or clears the "new" badge on the skill tile and redraws the grid; if that tile is
        // missing it does nothing.
        MyRecyclerToolsAdapter.MyToolsBean myToolsBean = getMyToolsBean("我的技能");
        if (myToolsBean != null) {
            if (show) {
                myToolsBean.isNewIconTag = true;
            } else {
                myToolsBean.isNewIconTag = false;
            }
            myRecyclerToolsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 在线客服未读消息
     */
    OnUnreadMsgListener onUnreadMsgListener = new OnUnreadMsgListener() {
        @Override
        public void onUnReadMsg(String siteid, String channel, String fromId, final long timestamp, final int totalUnreadMsg) {

            // The SDK callback's work is posted to the UI thread because it changes the adapter
            // and calls notifyDataSetChanged.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyRecyclerToolsAdapter.MyToolsBean myToolsBean = getMyToolsBean("在线客服");
                    if (myToolsBean != null) {
                        // The total is saved under "unreadmsg" only when the tile exists, and
                        // initViewListerner reads that key back when the view is rebuilt.
                        SharedPreferencesTool.getInstance(mActivity).putInt("unreadmsg", totalUnreadMsg);
                        myToolsBean.snline_service = totalUnreadMsg;
                        myRecyclerToolsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };
}
