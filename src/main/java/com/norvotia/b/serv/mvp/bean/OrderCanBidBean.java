/*
 * Response whose content is a plain string answering whether a quote can be made at bid opening.
 */
package com.norvotia.b.serv.mvp.bean;

public class OrderCanBidBean extends BaseDataModleBean {

    /**
     * 开标能否报价
     */
    public String content;
}
