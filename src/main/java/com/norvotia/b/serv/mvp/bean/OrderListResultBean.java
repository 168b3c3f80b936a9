/*
 * Response model for the paged order list: content wraps a list of OrderListBean rows, and both
 * levels come back through plain getters, so either can be null when absent.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 我的订单分页列表
 */
public class OrderListResultBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private List<OrderListBean> data;

        public List<OrderListBean> getData() {
            return data;
        }
    }
}
