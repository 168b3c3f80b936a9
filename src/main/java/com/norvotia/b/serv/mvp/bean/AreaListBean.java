/*
 * Response model for a region list. Each Content entry describes one area by name, ids, parent id,
 * level and codes, and holds its child areas in areaDictionaryVOList. Children are
 * AreaDictionaryVO objects that nest the same type again, so the tree can be any depth. Every
 * value, including areaLevel, is a string.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class AreaListBean extends BaseDataModleBean {
    public List<Content> content;
    public static class Content extends BaseJsonEntity{
        public String id;
        public String areaName;
        public String areaId;
        public String areaParentId;
        public String areaLevel;           //          1:	省
        //                                   2:	市
        //                                   3:	区
        public String center;
        public String areaShort;
        public String areaCode;
        public String cityCode;
        public List<AreaDictionaryVO> areaDictionaryVOList;

        /**
         * Self-referencing node type: each child can hold its own children, with no depth limit in
         * this type.
         */
        public static class AreaDictionaryVO extends BaseJsonEntity {
            public String id;
            public String areaName;
            public String areaId;
            public String areaParentId;
            public String areaLevel;
            public String center;
            public String areaShort;
            public String areaCode;
            public String cityCode;
            /**
             * These two string fields exist only on child nodes, not on the top-level Content.
             */
            public String resultCityArrayStr;
            public String cityAreaIdArrayStr;
            public List<AreaDictionaryVO> areaDictionaryVOList;
        }
    }

}
