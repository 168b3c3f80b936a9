/*
 * Wraps a response whose content is a list of RefundBean records.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class RefundResponseBean extends BaseDataModleBean {
    public List<RefundBean> content;
}
