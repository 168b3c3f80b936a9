/*
 * Sends network requests for an attached view and turns each reply into either getDataSuccess with
 * the raw JSON or getDataFail with a BaseErrorDataModleBean. Each public load method shows
 * loading, builds a DataModleNewManager from positional params, sets body type and method in the
 * POST variants, and hands over a callback. The callback parses the reply, sends code "0" to the
 * view as success and every other code through responseError, then hides loading. Transport
 * failures and unreadable replies both end in myResulDataError, which expects an array holding an
 * int code followed by the URL. Codes "2" and "3" also wipe the stored session, and only "2" then
 * asks the user to log in again through a dialog.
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
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleNewManager;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.UserHelper;
import com.evlabex.eu.dialoglibray.dialog.gloable.GloableDialog;

import java.util.List;
import java.util.Map;

public class NetWorkNewPresenter extends BasePresenter<NetWorkNewView> {

    public NetWorkNewPresenter(NetWorkNewView mvpView) {
        attachView(mvpView);
    }

    //需要显示加载数据框
    public void loadData(final Context context, Object... param) {

        // param is positional: [0] String, [1] Map, [2] String, plus an optional fourth value, so
        // at least three values are required.
        if (null != mvpView) {
            mvpView.showLoading();
        }

        // isHead defaults to true and is read from param[3] only when exactly four values are
        // given; for example (ctx, "a", map, "b", false) gives false, while a fifth value would
        // leave it true.
        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        // A new manager and callback are created on each call, so separate loads do not share
        // request state.
        DataModleNewManager manager = new DataModleNewManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2],isHead);
        // Neither request type nor method is set here, so the manager's own defaults decide how
        // this request is sent.
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {
                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    // Only the exact string "0" counts as success. Every other code, including
                    // unknown ones, goes to responseError. A body that fails to parse, or a null
                    // code, throws into the catch below, which hides loading and reports a failure.
                    if(baseDataModleBean.code.equals("0")){
                        mvpView.getDataSuccess(jsonString,allUrl);
                    }else{
                        responseError(context,baseDataModleBean,allUrl);
                    }

                    // Loading is hidden only after the view has already received its success or
                    // failure call.
                    if(null!=mvpView){
                        mvpView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // reportUnreadableResult also hides loading, which the try block may not have
                    // reached before the exception.
                    reportUnreadableResult(allUrl);
                }

            }

            @Override
            public void resulDataError(Object... error) {
                // Loading is hidden before the error is mapped, so it is already closed when
                // getDataFail runs.
                if(null!=mvpView){
                    mvpView.hideLoading();
                }
                // A null error array gets no failure call; the view only sees loading hidden.
                if (error!=null) {
                    myResulDataError(error);
                }
            }
        });
    }

    //需要显示加载数据框
    public void loadDataPost(final Context context,Object... param) {

        if(null!=mvpView){
            mvpView.showLoading();
        }

        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        DataModleNewManager manager = new DataModleNewManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], isHead);
        // Differs from loadData only in these two settings, type "FROM" and method POST; the reply
        // handling below is the same.
        manager.setRequstDataType("FROM");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {
                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    if(baseDataModleBean.code.equals("0")){
                        mvpView.getDataSuccess(jsonString,allUrl);
                    }else{
                        responseError(context,baseDataModleBean,allUrl);
                    }
                    if(null!=mvpView){
                        mvpView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUnreadableResult(allUrl);
                }
            }

            @Override
            public void resulDataError(Object... error) {
                if(null!=mvpView){
                    mvpView.hideLoading();
                }
                if (error!=null) {
                   myResulDataError(error);
                }
            }
        });
    }

    //需要显示加载数据框
    public void loadDataPostJson(final Context context,Object... param) {


        if(null!=mvpView){
            mvpView.showLoading();
        }

        Boolean isHead = true;
        if (param.clone().length == 4) {
            isHead = (Boolean) param.clone()[3];
        }

        DataModleNewManager manager = new DataModleNewManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], isHead);
        // Type "JSON" with POST; the param layout and the reply handling match loadDataPost.
        manager.setRequstDataType("JSON");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {

                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    if(baseDataModleBean.code.equals("0")){
                        mvpView.getDataSuccess(jsonString,allUrl);
                    }else{
                        responseError(context,baseDataModleBean,allUrl);
                    }
                    if(null!=mvpView){
                        mvpView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUnreadableResult(allUrl);
                }
            }

            @Override
            public void resulDataError(Object... error) {
                if(null!=mvpView){
                    mvpView.hideLoading();
                }
                if (error!=null) {
                    myResulDataError(error);
                }
            }
        });
    }

    //需要显示加载数据框
    public void loadDataPostFile(final Context context,Object... param) {
        if(null!=mvpView){
            mvpView.showLoading();
        }

        // Here param[3] must be a List rather than the Boolean flag, so four values are required
        // and the manager is built with the list in place of isHead.
        List fileList = (List) param.clone()[3];

        DataModleNewManager manager = new DataModleNewManager(context, (String) param.clone()[0], (Map) param.clone()[1], (String) param.clone()[2], fileList);
        // Type "FILE" with POST; the reply handling matches the other variants.
        manager.setRequstDataType("FILE");
        manager.setRequstCurMethod("POST");
        manager.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulData(String jsonString, String allUrl) {
                try {
                    final BaseDataModleBean baseDataModleBean = (BaseDataModleBean) JsonParser.getInstance().parserJson(jsonString, BaseDataModleBean.class);
                    if(baseDataModleBean.code.equals("0")){
                        mvpView.getDataSuccess(jsonString,allUrl);
                    }else{
                        responseError(context,baseDataModleBean,allUrl);
                    }
                    if(null!=mvpView){
                        mvpView.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportUnreadableResult(allUrl);
                }
            }

            @Override
            public void resulDataError(Object... error) {
                if(null!=mvpView){
                    mvpView.hideLoading();
                }
                if (error!=null) {
                   myResulDataError(error);
                }
            }
        });
    }


    //Code码为2，1，3的处理
    private void responseError(Context context,BaseDataModleBean baseDataModleBean, String allUrl){

        // A new error bean carries the server's code unchanged, and msg is filled by code; in
        // every branch the view gets getDataFail before any stored session values are cleared.
        BaseErrorDataModleBean errorDataModleBean = new BaseErrorDataModleBean();

        errorDataModleBean.code = baseDataModleBean.code;

        // Code "2" replaces the server's message with a fixed text, then runs the full logout that
        // ends in a dialog.
        if (baseDataModleBean.code.equals("2")) {//多点登录
            errorDataModleBean.msg = "该账户已经在别的手机登录";
            mvpView.getDataFail(errorDataModleBean, allUrl);
            exitAppAndLogin(context);
        } else if(baseDataModleBean.code.equals("3")){//返回基本信息
            errorDataModleBean.msg = baseDataModleBean.msg;
            mvpView.getDataFail(errorDataModleBean, allUrl);
            clearUserCacheAndLogin(context);
        }else if(baseDataModleBean.code.equals("1")){//返回信息错误，msg内包括基本数据错误信息
            errorDataModleBean.msg = baseDataModleBean.msg;
            mvpView.getDataFail(errorDataModleBean, allUrl);
        }else{
            errorDataModleBean.msg = baseDataModleBean.msg;
            mvpView.getDataFail(errorDataModleBean, allUrl);
        }
    }

    /**
     * Used when the reply handler throws, for example on a reply that will not parse or has a null
     * code; the failure is reported as the connect-services error with the request's URL, so the
     * view shows the same text as for a server connection failure.
     */
    private void reportUnreadableResult(String allUrl) {
        if (null != mvpView) {
            mvpView.hideLoading();
        }
        // The two-element array matches the shape myResulDataError reads: an int code, then the
        // URL String.
        myResulDataError(new Object[]{DataModleNewManager.InnerClassParames.CONNECT_SERVICES_CODE, allUrl});
    }

    //出错的时候的错误处理
    private void myResulDataError(Object[] error){
        // error[0] must be an Integer, since the int casts here and below unbox it, and error[1]
        // must be the URL String.
        Log.i("resulDataString", "" + (int) error.clone()[0]);
        BaseErrorDataModleBean errorDataModleBean = new BaseErrorDataModleBean();

        Object[] errorInfos = error.clone();

        // The int code is turned into text, e.g. 7 becomes "7", so it fits the same String code
        // field used for server codes.
        errorDataModleBean.code = (int) errorInfos[0] + "";

        //自定义异常
        if (DataModleNewManager.InnerClassParames.LOCAL_NOT_NET_WORK_CODE == (int) errorInfos[0]) {
            errorDataModleBean.msg = "网络连接异常";
        }else if(DataModleNewManager.InnerClassParames.CONNECT_SERVICES_CODE == (int) errorInfos[0]){
            errorDataModleBean.msg = "连接服务器异常，请稍后再试";
        }

        String allUrl = (String) errorInfos[1];

        // The failure call is made only when a view is attached.
        if(null!=mvpView){
            mvpView.getDataFail(errorDataModleBean,allUrl);
        }

    }

    //退下应用登录界面
    private void exitAppAndLogin(final Context context) {
        // 清楚极光推送设置
        MyJPushInterface.clearAliasAndTags(context);
        // 小能客服退出登录
        Log.e("TAG", "小能登出成功" + Ntalker.getInstance().logout());
        // 删除用户信息
        UserHelper.clearUserInfo();
        // 删除token
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        //  删除加密盐
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, "");

        // The stored session is cleared before the dialog appears, so it is gone even if OK is
        // never pressed; closing all activities and opening the login screen happen only in
        // onPressOK.
        GloableDialog.show(context, "该账号已经在其他设备上登录", new GloableDialog.OnClickOkListener() {
            @Override
            public void onPressOK(DialogInterface dialog) {
                //清除所有的的Activity
                ActivityManagerUtil.getInstance().appExitLogin(context);
                //跳转到登录界面
                context.startActivity(new Intent(context, LoginActivityNew.class));
            }
        });
    }

    //清除使用这缓存，重新登录
    private void clearUserCacheAndLogin(final Context context){
        // 清楚极光推送设置
        MyJPushInterface.clearAliasAndTags(context);
        // 删除用户信息
        UserHelper.clearUserInfo();
        // 删除token
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        //  删除加密盐
        SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_JM_PWD_SALT, "");
    }



}
