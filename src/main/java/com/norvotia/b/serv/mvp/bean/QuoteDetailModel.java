/*
 * Holds a quote's details: one Content record with quote-level strings (amounts, status, penalty
 * and promise texts), the quoting server user's profile, and a list of quoted detail lines, each
 * with its own list of fee rows. Every value, numbers and states included, is a public String, so
 * any arithmetic or comparison needs parsing by the caller.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class QuoteDetailModel extends BaseDataModleBean {
    public Content content;

    public static class Content {
        public List<OrdersQuoteDetailVoList> ordersQuoteDetailVoList;
        public ServerUserVo serverUserVo;
        public String bidEnsureCash;
        public String bidEnsurePayState; //投标保证金支付状态
        public String bidEnsurePayTime; //投标保证金支付时间
        public String commissionRate;
        public String maxOverdueCycle;
        public String orderName;
        public String overduCycle;
        public String quoteNo;
        public String quoteStatus;
        public String serverName;
        public String serverNo;
        public String totalQuoteCash;
        public String winBidTime;
        public String completeDays;
        public String noCompleteFine;
        public String noCompleteMemo;
        public String noCompletePromise;
        public String overduFine;
        public String overduMemo;
        public String overduPromise;
        public String orderNo;
        public String serverEnsureCash;

        /**
         * Profile of the quoting server user; age, gender and jobTime are strings with no parsing.
         */
        public static class ServerUserVo {
            public String caption;
            public String age;
            public String categs;
            public String gender;
            public String govs;
            public String headPic;
            public String introduce;
            public String jobTime;
            public String phone;
            public String userCode;
        }

        /**
         * One quoted line per order detail, with the amount and promised day count as strings and
         * a nested fee list that is null when absent.
         */
        public static class OrdersQuoteDetailVoList {
            public String detailNo;
            public String productName;
            public String promiseServerDayNum;
            public String quoteAmount;
            public String quoteDetailNo;
            public String quoteNo;
            public List<OrdersQuoteFeeVos> ordersQuoteFeeVos;
            public String quoteContent;

            public static class OrdersQuoteFeeVos {
                public String chargeName;
                public String feeNo;
                public String feeType;
                public String price;
                public String quoteDetailNo;
                public String unit;
                public String unitValue;
            }
        }
    }
}
