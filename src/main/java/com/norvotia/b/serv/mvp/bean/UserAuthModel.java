/*
 * Holds an authentication status as an int, plus a rejection reason string.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 用户认证状态信息 实体类
 */

public class UserAuthModel extends BaseDataModleBean {
    public Content content;

    public static class Content  {
        public int authStatus;
        public String rejectDesc;


    }
}
