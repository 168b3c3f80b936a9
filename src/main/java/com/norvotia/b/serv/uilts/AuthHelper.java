/*
 * Stores the user's authentication model as a Gson JSON string in preferences under one key and
 * reads it back; clearing writes an empty string, which the getter maps to null.
 */
package com.norvotia.b.serv.uilts;

import android.text.TextUtils;

import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.google.gson.Gson;

public class AuthHelper {

    private static final String KEY_AUTH_STATUS = "DZTC_KEY_AUTH_STATUS";

    /**
     * 设置当前用户的认证信息
     */
    public static void setAuthStatusInfo(UserAuthModel authStatusModel) {
        if (authStatusModel != null) {
            PreferencesUtils.setStringValue(KEY_AUTH_STATUS, new Gson().toJson(authStatusModel));
        } else {
            PreferencesUtils.setStringValue(KEY_AUTH_STATUS, "");
        }
    }

    /**
     * 获取当前用户的认证信息
     */
    public static UserAuthModel getAuthStatusInfo() {
        String authStatusStr = PreferencesUtils.getStringValue(KEY_AUTH_STATUS);
        // Both an empty and a null stored value yield null, so callers must handle a missing
        // model.
        if (TextUtils.isEmpty(authStatusStr)) {
            return null;
        } else {
            return new Gson().fromJson(authStatusStr, UserAuthModel.class);
        }
    }

    /**
     * 清空当前用户的认证信息
     */
    public static void clearAuthStatusInfo() {
        setAuthStatusInfo(null);
    }

}
