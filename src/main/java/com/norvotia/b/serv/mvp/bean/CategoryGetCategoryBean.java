/*
 * Category-tree response: content holds the totle and count strings and a flat list of categories
 * with their first and second ancestor numbers and names.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class CategoryGetCategoryBean extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String totle;
        public String count;
        public List<Category> list;

        /**
         * Each entry names its own parent and level, and repeats its first- and second-level
         * ancestors, so the tree can be read without lookups.
         */
        public static class Category {
            public String categoryNo;
            public String categoryName;
            public String categoryParent;
            public String categoryLevel;
            public String productCount;
            public String dataStatus;
            public String firstNo;
            public String firstName;
            public String secondNo;
            public String secondName;
            public String categoryIcon;
            /**
             * This is the only boolean here. It defaults to false when the payload leaves it out,
             * and it has no accessor.
             */
            public boolean isChecked;

        }
    }
}
