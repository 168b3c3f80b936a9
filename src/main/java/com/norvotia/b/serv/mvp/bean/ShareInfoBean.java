/*
 * Holds the content of a share-info response: the share link, QR code and jump settings in
 * Content, and the shared item's details in the nested Data. jumpType, refPlatform and fastDay are
 * ints, while prices and totals stay Strings.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 分享信息 接口
 */

public class ShareInfoBean extends BaseDataModleBean {
    public Content content;


    public  class Content {
        public String  url;
        public String  qrcode;
        public int jumpType;
        public String wechatMiniUrl;
        public String  bizNo;
        public  int refPlatform;

        public  String shareNo;
        public Data data;

        public class Data {
            public String  productName;
            public String  productDescribe;
            public String productNo;
            public  String orderNo;
            public int fastDay;
            public String orderName;
            public String orderStatus;
            /**
             * Boxed Long, so a missing time stays null; unboxing it to long while null throws
             * NullPointerException.
             */
            public Long serverStartTime;
            public  Long serverEndTime;

            public String orderMemo;



            public String serviceMinPrice;
            public String serviceMaxPrice;
            public String title;
            public String subtitle;
            public String saleTotal;
            public String totalCash;
            public String newsId;

        }
    }
}
