/*
 * Shows and changes whether the signed-in user's WeChat account is linked, using three POST
 * requests whose responses are routed by a tag string. Each time the screen resumes it queries the
 * platform-user endpoint, and getDataSuccess marks the account linked when an entry with platform
 * type "0" is present, keeping that entry's id for unlinking. Tapping the row asks for
 * confirmation, then either sends an unbind request with that id or starts a WeChat SendAuth
 * request. onResume also reads the static Constant.isWXAuthSuccess and Constant.unionId and, when
 * the flag is set, sends the bind request. Every bind or unbind success updates the label, shows a
 * message and queries the status again.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.PlatformBindBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AccountBindActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    /**
     * Tag of unbind requests and the type handed to the confirm dialog; getDataSuccess treats a
     * response with this tag as a successful unlink.
     */
    private static final String TYPE_WECHAT = "type_wechat";
    private Tencent mTencent;

    /**
     * Tag of bind requests, which lets getDataSuccess tell a bind response from an unbind one.
     */
    private static final String TYPE_WECHAT_BIND = "type_wechat_bind";
    /**
     * Set only from a status query or a bind/unbind success; it decides whether a row tap offers
     * unlinking or linking.
     */
    private boolean isWechatBind;
    /**
     * Id of the WeChat entry from the last status query, used as bindId when unlinking; null until
     * a WeChat entry has been seen.
     */
    private String wechatId;
    @BindView(R.id.tv_bind_status_wechat)
    TextView tv_bind_status_wechat;

    /**
     * Holds the union id most recently taken from Constant in onResume and sent with the bind
     * request.
     */
    public String unionId = "";

    /**
     * Both branches pass wechatId, but the dialog reads bindId only on the unlink path; linking
     * starts WeChat auth instead.
     */
    @OnClick({R.id.ll_bind_status_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_status_wechat:
                if (isWechatBind) {
                    showExitConfirmDialog(wechatId, TYPE_WECHAT, false, "您是否要解除关联?");
                } else {
                    showExitConfirmDialog(wechatId, TYPE_WECHAT, true, "您是否要绑定微信?");
                }
                break;
            default:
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
        setContentView(R.layout.activity_account_bind);
        initViewData();
    }

    private void initViewData() {
        myToolbar.setTitle("账户绑定");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AccountBindActivity.this.finish();
            }
        });
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * Routes by tag: the endpoint path for the status query, TYPE_WECHAT for unbind,
     * TYPE_WECHAT_BIND for bind. Bind and unbind results are not parsed, so any success callback
     * counts as done.
     */
    @Override
    public void getDataSuccess(String result, String tag) {
        if (tag.equals("/user/v2/platform/user/get")) {
            try {
                PlatformBindBean platformBindBean = (PlatformBindBean) JsonParser.getInstance().parserJson(result, PlatformBindBean.class);
                // Only code "0" updates the state; any other code leaves the flag and label as
                // they were.
                if ("0".equals(platformBindBean.code)) {
                    List<PlatformBindBean.ContentBean> contentBeanList = platformBindBean.getContent();
                    // Reset before scanning, so a link removed elsewhere shows as unlinked after
                    // this query.
                    isWechatBind = false;
                    // An empty or null list, or one without a WeChat entry, leaves isWechatBind
                    // false and the label shows unlinked.
                    if (contentBeanList != null && contentBeanList.size() > 0) {
                        for (PlatformBindBean.ContentBean contentBean : contentBeanList) {
                            // Type "0" marks a WeChat entry; if several match, the id of the last
                            // one wins.
                            if ("0".equals(contentBean.getPlatformType())) {
                                isWechatBind = true;
                                wechatId = contentBean.getId();
                            }
                        }
                    }
                    updateBindStatus();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals(TYPE_WECHAT)) {
            isWechatBind = false;
            tv_bind_status_wechat.setText("未关联");
            successDialog("您已成功解绑微信账号");
            // Re-query so wechatId and the label follow the server state again.
            platformUnionGet();
        } else if (tag.equals(TYPE_WECHAT_BIND)) {
            isWechatBind = true;
            tv_bind_status_wechat.setText("已关联");
            successDialog("您已成功绑定微信账号");
            // The bind response is not read, so this re-query is what supplies the wechatId a
            // later unlink needs.
            platformUnionGet();
        }
    }

    private void updateBindStatus() {
        if (isWechatBind) {
            tv_bind_status_wechat.setText("已关联");
        } else {
            tv_bind_status_wechat.setText("未关联");
        }
    }

    /**
     * The status query runs on every resume, including the return from the WeChat app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        platformUnionGet();
        // The flag and stored id are cleared before sending, so a later resume does not send the
        // same bind twice.
        if (Constant.isWXAuthSuccess) {
            Constant.isWXAuthSuccess = false;
            unionId = Constant.unionId;
            Constant.unionId = "";
            // Platform type "0" matches the type the status query treats as WeChat.
            platformBind(unionId, TYPE_WECHAT_BIND, "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shared by all three requests; only a toast is shown, and isWechatBind and the label stay
     * unchanged.
     */
    @Override
    public void getDataFail(String error,String tag) {
        ToastUtil.getInstance().showToast(this, error);

    }

    /**
     * Like the bind and unbind builders, it sends the bean as JSON under the single key
     * "parame_enrty". tokenApp comes from the "imei" preference, defaulting to "-1", with a blank
     * stored value sent as "". The tag equals the endpoint path, which getDataSuccess matches on.
     */
    private void platformUnionGet() {
        PlatformUnionGetBean mPlatformUnionGetBean = new PlatformUnionGetBean();
        mPlatformUnionGetBean.sysfrom = "android";
        String sId = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        mPlatformUnionGetBean.tokenApp = TextUtils.isEmpty(sId) ? "" : sId;
        Map<String, String> addrdata = new HashMap<>();
        addrdata.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mPlatformUnionGetBean));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/user/v2/platform/user/get", addrdata, "/user/v2/platform/user/get");

    }

    /**
     * The caller's tag is passed through to loadDataPostJson so that getDataSuccess can recognise
     * the response as a bind.
     */
    private void platformBind(String unionId, final String tag, String platformType) {
        PlatformBindParamBean mPlatformBindBean = new PlatformBindParamBean();
        mPlatformBindBean.sysfrom = "android";
        mPlatformBindBean.unionId = unionId;
        mPlatformBindBean.platformType = platformType;
        String sId = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        mPlatformBindBean.tokenApp = TextUtils.isEmpty(sId) ? "" : sId;
        Map<String, String> addrdata = new HashMap<>();
        addrdata.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mPlatformBindBean));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/user/v2/bind", addrdata, tag);

    }

    /**
     * bindId is the entry id from the status query, not the WeChat union id.
     */
    private void platformUnbind(String bindId, final String tag) {
        PlatformUnbindBean mPlatformBindBean = new PlatformUnbindBean();
        mPlatformBindBean.sysfrom = "android";
        mPlatformBindBean.bindId = bindId;
        String sId = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        mPlatformBindBean.tokenApp = TextUtils.isEmpty(sId) ? "" : sId;
        Map<String, String> addrdata = new HashMap<>();
        addrdata.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mPlatformBindBean));
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/user/v2/bind/un", addrdata, tag);

    }

    /**
     * On confirm, the bind path acts only for TYPE_WECHAT and first checks that the WeChat client
     * is installed, showing a toast and returning if not; the unbind path posts straight away.
     */
    private void showExitConfirmDialog(final String bindId, final String type, final boolean isBindOrUnbind, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isBindOrUnbind) {
                    if (type.equals(TYPE_WECHAT)) {
                        if (!POSApplication.mWxApi.isWXAppInstalled()) {
                            Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only the request is sent here; the outcome reaches this screen through
                        // the Constant fields read in onResume.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "diandi_wx_login";
                        POSApplication.mWxApi.sendReq(req);
                    }
                } else {
                    // bindId is the wechatId captured when the dialog was built, not the value at
                    // the time of the tap.
                    platformUnbind(bindId, type);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        // Swallow the back key so the dialog can only be closed by its buttons
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;

            }
        });
        builder.show();
    }


    /**
     * Plain message dialog with a single button, used after bind and unbind successes.
     */
    private void successDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Request body for unbind; parserObj2Json turns its public fields into the JSON sent under
     * "parame_enrty".
     */
    class PlatformUnbindBean {
        public String sysfrom;
        public String tokenApp;
        public String bindId;

    }

    /**
     * Request body for the status query, carrying only the client marker and token.
     */
    class PlatformUnionGetBean {
        public String sysfrom;
        public String tokenApp;
    }

    /**
     * Request body for bind; platformType "0" is what this screen sends for WeChat.
     */
    class PlatformBindParamBean {
        public String sysfrom;
        public String tokenApp;
        public String unionId;
        public String platformType;

    }

    /**
     * No loading indicator is shown for any of this screen's requests.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
