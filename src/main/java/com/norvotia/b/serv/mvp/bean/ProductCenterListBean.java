/*
 * Public-field holder for a list response: content holds a totle string and a list of Data
 * entries. There are no methods or initializers, so content, data and every String start as null
 * and the numeric fields start at 0.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class ProductCenterListBean extends BaseDataModleBean {
    public Content content;

    public static class Content {
        public String totle;
        public List<Data> data;

        public static class Data {
            public String bidderCount;//投标次数
            public String enterpriseName;
            public String deposit;    //保证金
            public String orderBeginTime;//开放竞标时间
            public String orderMemo;
            public String dealAddress;//地址
            /**
             * price is an int, while deposit is a String, so the two need different handling.
             */
            public int price;
            public int followCount;//意向摘单
            public String orderNo;
            public String orderName;
            public String isChosen;//是否选中
            public boolean isExpend;
            public String tenderDeadline;
            public int difficultType;//难度系数
            public long auditTime;//审核时间
            public String enterpriseDate;//公司成立时间
            public int orderKind;
            public String orderStatus;//抢单状态
            public boolean userCare;//关注
        }
    }
}
