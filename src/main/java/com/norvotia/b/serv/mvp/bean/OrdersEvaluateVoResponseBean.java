/*
 * Response wrapper whose public content field holds one OrdersEvaluateVoBean.
 */
package com.norvotia.b.serv.mvp.bean;

public class OrdersEvaluateVoResponseBean extends BaseDataModleBean {
    public OrdersEvaluateVoBean content;
}
