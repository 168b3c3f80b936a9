/*
 * Wraps a page of MsgCertenListBean rows as content.list; list is not initialised here, so it is
 * null until set.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 消息中心分页列表
 */
public class MsgCertenListResponseBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private List<MsgCertenListBean> list;

        public List<MsgCertenListBean> getList() {
            return list;
        }
    }
}
