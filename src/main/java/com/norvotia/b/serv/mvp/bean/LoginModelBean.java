/*
 * Login response: content carries the session tokens, user identity and region and level tags.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 登录
 */
public class LoginModelBean extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String areaTag;
        public String phone;
        /**
         * userId is an int and defaults to 0, while every other field is a string that defaults to
         * null.
         */
        public int userId;
        public String token;
        public String userType;
        public String levelTag;
        public String caption;//是否是小代表  N：不是小代表
        public String userCode;
        public String tokenApp;
    }
}
