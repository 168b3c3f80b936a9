/*
 * Adds one read-only string, content, to the shared response base.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * content 为普通字符串的返回
 */
public class BaseContentBean extends BaseDataModleBean {

    private String content;

    public String getContent() {
        return content;
    }
}
