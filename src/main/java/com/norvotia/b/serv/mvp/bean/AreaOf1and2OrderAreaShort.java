/*
 * Response model that groups areas under an initialsStr key. Each group holds a flat list of
 * AreaDictionaryVO records with ids, names, level, codes and areaInitials.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class AreaOf1and2OrderAreaShort extends BaseDataModleBean {

    public List<Content> content;

    public static class Content {
        public String initialsStr;
        public List<AreaDictionaryVO> areaDictionaryVOList;

        public static class AreaDictionaryVO {
            public String id;
            public String areaName;
            public String areaId;
            public String areaParentId;
            public String areaLevel;
            public String center;
            public String areaShort;
            public String areaCode;
            public String cityCode;
            public String areaInitials;
            /**
             * Typed as String here, unlike the list of the same name in AreaListBean, so this type
             * holds no nested child objects.
             */
            public String areaDictionaryVOList;
        }
    }
}
