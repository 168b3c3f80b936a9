/*
 * Wraps a response whose content is a single plain string.
 */
package com.norvotia.b.serv.mvp.bean;

public class SaveUserInfoBean extends BaseDataModleBean {
    public String content;
}
