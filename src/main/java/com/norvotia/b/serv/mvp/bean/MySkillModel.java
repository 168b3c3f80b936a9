package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * <p/>
 * 获取当前用户的订阅分类 和 政府部门列表
 */
public class MySkillModel extends BaseDataModleBean {

    /**
     * {
     * "content": {
     * "categList": [
     * {
     * "categoryName": "测试三级部门1",
     * "categoryNo": "CO20141230114241HKM5",
     * "techType": 1
     * }
     * ],
     * "govList": [
     * {
     * "categoryName": "北京市直机关事务管理局",
     * "categoryNo": "GO201400217"
     * }
     * ]
     * },
     * "msg": "获取订阅列表成功",
     * "code": "0"
     * }
     */

    public Content content;

    /**
     * Both lists reuse the keys categoryName and categoryNo, as in the sample. Only categList
     * entries carry techType.
     */
    public static class Content {
        public List<CategoryList> categList;
        public List<GovernmentList> govList;

        public static class CategoryList {
            public String categoryName;
            public String categoryNo;
            /**
             * An int, so a missing value reads as 0.
             */
            public int techType;
        }

        public static class GovernmentList {
            public String categoryName;
            public String categoryNo;
        }

    }
}
