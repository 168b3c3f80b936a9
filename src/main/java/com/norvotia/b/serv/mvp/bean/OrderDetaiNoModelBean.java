/*
 * Order item detail: content holds the product, the category links, the price range and the
 * deposit amounts.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class OrderDetaiNoModelBean extends BaseDataModleBean {


    public Content content;

    public static class Content extends BaseJsonEntity {
        public String orderNo;
        public String detailNo;
        public String productNo;
        public String productName;
        /**
         * minPrice and maxPrice are strings, so any range check must parse them first.
         */
        public String minPrice;
        public String maxPrice;
        /**
         * Three separate deposit amounts: for the bid, the user and the server.
         */
        public String bidEnsureCash;
        public String userEnsureCash;
        public String serverEnsureCash;
        public String productCategory;
        public String govCategory;
        public List<OrderDetailAttributeVo> orderDetailAttributeVos;

        /**
         * One attribute of the item, with a name, value, unit and description, linked back by
         * orderDetailNo.
         */
        public static class OrderDetailAttributeVo {
            public String orderDetailAttributeNo;
            public String orderDetailNo;
            public String attributeName;
            public String attributeValue;
            public String unit;
            public String attributeDescribe;
        }
    }
}
