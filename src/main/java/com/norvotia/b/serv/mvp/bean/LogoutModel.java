/*
 * Response whose content is a plain string.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 退出登录
 */
public class LogoutModel extends BaseDataModleBean{

    public String content;
}
