/*
 * Holds a user's authentication status and rejection reason, both as Strings.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 用户认证信息
 */

public class UserAuthInfoBeanModel  extends BaseDataModleBean{

    public  Content  content;

    public static class Content{
        public String authStatus;
        public String rejectDesc;
    }
}
