/*
 * Sends network requests for an attached view and reports each result as getDataSuccess with the
 * raw reply, or getDataFail with a plain message String and a URL. Each load method shows loading,
 * builds a DataModleManager from positional params (the POST variants also set body type and
 * method) and handles the reply in its own callback. The callbacks differ in which server codes
 * they act on, when they hide loading and how many error elements they read. Codes "2" and "3" run
 * exitAppAndLogin, which clears the stored session, push tags and auth data and shows a dialog
 * leading to the login screen. Parse failures end in a fixed message with a null URL.
 */
package com.norvotia.b.serv.mvp.persenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.ntalker.api.Ntalker;

import com.norvotia.b.serv.app.push.MyJPushInterface;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;
import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleManager;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.UserHelper;
import com.evlabex.eu.dialoglibray.dialog.gloable.GloableDialog;

import java.util.List;
import java.util.Map;

public class NetWorkPresenter extends BasePresenter<NetWorkView> {

    public NetWorkPresenter(NetWorkView mvpView) {
        attachView(mvpView);
    }

    //需要显示加载数据框
    public void loadData(final Context context, Object... param) {

        if (null != mvpView) {
            mvpView.showLoading();
        }

        // As in the other methods, param is [0] String, [1] Map, [2] String, and isHead comes from
        // param[3] only when exactly four values are given; otherwise it stays true.
        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        DataModleManager manager = new DataModleManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2],isHead);
        // Neither type nor method is set, so the manager's defaults apply to this request.
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {

                try {
                    // Replies for the exact path "/geocoder/v2/" skip code parsing and go straight
                    // to getDataSuccess, so that reply needs no code field; any other URL must
                    // parse and carry a non-null code.
                    if (!"/geocoder/v2/".equals(allUrl)) {
                        final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);

                        // Codes other than "0", "1", "2" and "3" trigger neither view callback;
                        // the view only sees loading hidden below.
                        if (baseDataModleBean.code.equals("0")) {
                            mvpView.getDataSuccess(jsonString, allUrl);
                            mvpView.hideLoading();
                        } else if (baseDataModleBean.code.equals("2")) {//多点登录
                            mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                            // The session is cleared and the dialog shows a fixed text, whatever
                            // msg the server sent.
                            exitAppAndLogin(context,"该账号已经在其他设备上登录");
                        } else if (baseDataModleBean.code.equals("3")) {//返回信息错误，msg内包括基本数据错误信息
                            mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                            // Here the dialog shows the server's msg; appending "" turns a null
                            // msg into the text "null".
                            exitAppAndLogin(context,baseDataModleBean.msg + "");
                        } else if (baseDataModleBean.code.equals("1")) {//返回信息错误，msg内包括基本数据错误信息
                            mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        }
                    } else {
                        mvpView.getDataSuccess(jsonString, allUrl);
                        mvpView.hideLoading();
                    }


                    // Loading may already be hidden by the success branches; this call also covers
                    // the failure codes.
                    if (null != mvpView) {
                        mvpView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUnreadableResult();
                }

            }

            @Override
            public void resulDataError(Object... error) {
                // error[0] is read as a String for both the log and the view, and the URL is
                // always passed as null whatever else the array holds; this callback does not call
                // hideLoading.
                if (error != null) {

                    Log.i("resulDataString", (String) error[0]);

                    Object[] resulDataErrorString = error.clone();
                    if (resulDataErrorString != null && resulDataErrorString.length > 0) {
                        mvpView.getDataFail((String) resulDataErrorString[0], null);
                    }
                }

            }
        });
    }

    public static final String resulDataErrorWifiType = "1";

    //需要显示加载数据框
    public void loadDataPost(final Context context, Object... param) {

        if(null!=mvpView){
            mvpView.showLoading();
        }

        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        DataModleManager manager = new DataModleManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], isHead);
        // Type "FROM" with POST; the four-value param layout is the same as in loadData.
        manager.setRequstDataType("FROM");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {
                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    // Only code "0" hides loading in this callback; codes "1", "2" and "3" report
                    // failure without hiding it, and any other code reaches the view not at all.
                    if (baseDataModleBean.code.equals("0")) {
                        mvpView.getDataSuccess(jsonString, allUrl);
                        mvpView.hideLoading();
                    } else if (baseDataModleBean.code.equals("2")) {//多点登录
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context,"该账号已经在其他设备上登录");
                    } else if (baseDataModleBean.code.equals("3")) {//返回信息错误，msg内包括基本数据错误信息
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context,baseDataModleBean.msg + "");
                    } else if (baseDataModleBean.code.equals("1")) {//返回信息错误，msg内包括基本数据错误信息
                        Log.i("resulDataString", "===baseDataModleBean.code.equals(1)=== ： " + baseDataModleBean.msg);
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure or a null code, reportUnreadableResult sends the fixed
                    // message and hides loading.
                    reportUnreadableResult();
                }
            }

            @Override
            public void resulDataError(Object... error) {
                if (error != null) {
                    Log.i("resulDataString", (String) error[0]);
                    Object[] resulDataErrorArray = error.clone();
                    // The array's length decides the URL: one element reports null, two report the
                    // second element, e.g. {"timeout", "/x"} gives "/x"; any other length makes no
                    // view call.
                    if (resulDataErrorArray != null && resulDataErrorArray.length == 1) {
                        mvpView.getDataFail((String) resulDataErrorArray[0], null);
                    }else if(resulDataErrorArray != null&&resulDataErrorArray.length == 2){
                        mvpView.getDataFail((String) resulDataErrorArray[0], (String) resulDataErrorArray[1]);
                    }
                }

            }
        });
    }

    //需要显示加载数据框
    public void loadDataPostJson(final Context context, Object... param) {

        if (null != mvpView) {
            mvpView.showLoading();
        }

        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        DataModleManager manager = new DataModleManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], isHead);
        // Type "JSON" with POST; code handling below follows loadDataPost, including which codes
        // hide loading.
        manager.setRequstDataType("JSON");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {

                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    if (baseDataModleBean.code.equals("0")) {
                        mvpView.getDataSuccess(jsonString, allUrl);
                        mvpView.hideLoading();
                    } else if (baseDataModleBean.code.equals("2")) {//多点登录
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context, "该账号已经在其他设备上登录");
                    } else if (baseDataModleBean.code.equals("3")) {//返回信息错误，msg内包括基本数据错误信息
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context, baseDataModleBean.msg + "");
                    } else if (baseDataModleBean.code.equals("1")) {//返回信息错误，msg内包括基本数据错误信息
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported with the same fixed message and null URL as in the
                    // other variants, but here loading stays shown.
                    if (null != mvpView) {
                        mvpView.getDataFail("返回json结构问题", null);
                    }
                }
            }

            @Override
            public void resulDataError(Object... error) {
                if (error != null) {
                    Log.i("resulDataString", (String) error[0]);
                    // Same length rule as in loadDataPost: one element reports a null URL, two
                    // report the second element as the URL.
                    Object[] resulDataErrorArray = (Object[]) error.clone();
                    if (resulDataErrorArray != null && resulDataErrorArray.length == 1) {
                        mvpView.getDataFail((String) resulDataErrorArray[0], null);

                    } else if (resulDataErrorArray != null && resulDataErrorArray.length == 2) {
                        mvpView.getDataFail((String) resulDataErrorArray[0], (String) resulDataErrorArray[1]);
                    }
                }

            }
        });
    }

    //需要显示加载数据框
    public void loadDataPostFile(final Context context, Object... param) {

        if(null!=mvpView){
            mvpView.showLoading();
        }

        // param[3] is the file List here, so four values are required and the manager is built
        // with the list in place of isHead.
        List fileList = (List) param.clone()[3];

        DataModleManager manager = new DataModleManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], fileList);
        // Type "FILE" with POST.
        manager.setRequstDataType("FILE");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {
                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);

                    // Every code other than "0", "2" and "3" falls to the else branch, so each
                    // parsed reply gives the view exactly one callback, and loading is hidden
                    // afterwards in all cases, including after a logout.
                    if (baseDataModleBean.code.equals("0")) {
                        mvpView.getDataSuccess(jsonString, allUrl);
                    } else if (baseDataModleBean.code.equals("2")) {//多点登录
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context,"该账号已经在其他设备上登录");
                    } else if (baseDataModleBean.code.equals("3")) {//返回信息错误，msg内包括基本数据错误信息
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                        exitAppAndLogin(context,baseDataModleBean.msg + "");
                    } else {
                        mvpView.getDataFail(baseDataModleBean.msg, allUrl);
                    }
                    mvpView.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUnreadableResult();
                }
            }

            @Override
            public void resulDataError(Object... error) {
                // Only error[0] is used, with a null URL, and loading is hidden after the failure
                // call.
                if (error != null) {
                    Log.i("resulDataString", (String) error[0]);
                    mvpView.getDataFail((String) error[0], null);
                    mvpView.hideLoading();
                }
            }
        });
    }


    //退下应用登录界面
    /** Tells the view that a reply could not be read, with a fixed message and a null URL. */
    private void reportUnreadableResult() {
        // Both view calls are skipped when no view is attached.
        if (null != mvpView) {
            mvpView.getDataFail("返回json结构问题", null);
            mvpView.hideLoading();
        }
    }

    /**
     * desc becomes the dialog text. All stored values are cleared at once, including auth status
     * and the payment salt, which NetWorkNewPresenter leaves in place; closing activities and
     * opening LoginActivityNew wait until the user presses OK.
     */
    private void exitAppAndLogin(final Context context,String desc) {
        // 清楚极光推送设置
        MyJPushInterface.clearAliasAndTags(context);
        // 小能客服退出登录
        Log.e("TAG", "小能登出成功" + Ntalker.getInstance().logout());
        // 删除用户信息
        UserHelper.clearUserInfo();
        // 删除用户认证信息
        AuthHelper.clearAuthStatusInfo();
        // 删除token
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        // 删除加密盐
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, "");
        // 删除支付密码加密盐
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, "");

        GloableDialog.show(context, desc, new GloableDialog.OnClickOkListener() {
            @Override
            public void onPressOK(DialogInterface dialog) {
                //清除所有的的Activity
                ActivityManagerUtil.getInstance().appExitLogin(context);
                //跳转到登录界面
                context.startActivity(new Intent(context, LoginActivityNew.class));
            }
        });
    }

}
