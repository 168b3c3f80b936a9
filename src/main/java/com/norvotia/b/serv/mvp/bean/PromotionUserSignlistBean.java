/*
 * Content lists sign-in days, each holding date, flag and week as strings.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class PromotionUserSignlistBean extends BaseDataModleBean {
    public List<Content> content;

    public static class Content extends BaseJsonEntity {
        public String signDate;
        public String signFlag;
        public String week;
    }
}
