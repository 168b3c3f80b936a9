/*
 * Notice list: each entry carries its text, status, creation time and jump settings.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class NoticeInfoBean extends BaseDataModleBean {

    public List<Content> content;

    public static class Content extends BaseJsonEntity {
        public String id;
        public String createTime;
        public String dataStatus;
        public String jumpText;
        public int jumpType;
        /**
         * The notice text lives in a field named content inside the nested Content class, one
         * level below the envelope's own content list.
         */
        public String content;
    }
}
