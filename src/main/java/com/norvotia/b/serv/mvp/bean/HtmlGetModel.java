/*
 * Response whose content is a single string instead of a nested object.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 *
 * 获取H5协议
 */
public class HtmlGetModel extends BaseDataModleBean {

    public String content;
}
