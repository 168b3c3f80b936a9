/*
 * Government department tree: content.list holds departments with their parent, level and first-
 * and second-level ancestors.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class GovDeptBean extends BaseDataModleBean {

    public Content content;

    public static class Content {

        public List<GovDept> list;

        /**
         * Same shape as CategoryGetCategoryBean.Category but with gov-prefixed keys, and with no
         * icon or isChecked field.
         */
        public static class GovDept {
            public String govDeptNo;
            public String govDeptName;
            public String govParentId;
            public String govLevel;
            public String productCount;
            public String dataStatus;
            public String firstNo;
            public String firstName;
            public String secondNo;
            public String secondName;
        }
    }
}
