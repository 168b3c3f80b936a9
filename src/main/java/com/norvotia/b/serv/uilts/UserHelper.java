/*
 * Saves the logged-in user's model as a Gson JSON string under a single preferences key and reads
 * it back. Clearing writes an empty string, which getUserInfo reports as null, meaning no user.
 */
package com.norvotia.b.serv.uilts;

import android.text.TextUtils;

import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.google.gson.Gson;

/**
 * 当前登录用户的信息 (以 JSON 存在 PreferencesUtils 里)
 */
public class UserHelper {

    private static final String KEY_USER_INFO = "DZTC_KEY_USER_INFO";

    public static void setUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            PreferencesUtils.setStringValue(KEY_USER_INFO, new Gson().toJson(userInfoModel));
        } else {
            PreferencesUtils.setStringValue(KEY_USER_INFO, "");
        }
    }

    public static UserInfoModel getUserInfo() {
        String userInfoStr = PreferencesUtils.getStringValue(KEY_USER_INFO);
        if (TextUtils.isEmpty(userInfoStr)) {
            return null;
        }
        // Every call parses the string again and returns a new object, so changes to it persist
        // only after being passed back to setUserInfo.
        return new Gson().fromJson(userInfoStr, UserInfoModel.class);
    }

    public static void clearUserInfo() {
        setUserInfo(null);
    }
}
