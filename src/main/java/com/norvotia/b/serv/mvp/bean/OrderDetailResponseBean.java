/*
 * Wraps an OrderDetailBean as content inside the inherited msg and code envelope.
 */
package com.norvotia.b.serv.mvp.bean;

public class OrderDetailResponseBean extends BaseDataModleBean {

    public OrderDetailBean content;

}
