/*
 * Paged list of the user's bids: content carries the paging counters and a data list with one
 * entry per order and quote.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class BiddingListBean extends BaseDataModleBean {

    public Content content;

    /**
     * The page counters are strings, so callers must parse them before doing arithmetic such as
     * comparing currentPage with pageTotal.
     */
    public static class Content {
        public String pageTotal;
        public String pageSize;
        public String currentPage;
        public List<Data> data;

        /**
         * One bid row. Cash amounts, statuses and flags such as isEvaluate and isRead are all held
         * as unparsed text.
         */
        public static class Data {
            public String orderNo;
            public String quoteNo;
            public String orderName;
            public String enterpriseName;
            public String commissionRate;
            public String quoteCount;
            public String tenderDeadline;
            public String completeDays;
            public String serverEnsureCash;
            public String serverEnsureCashStatus;
            public String serverEnsureCashTime;
            public String quoteStatus;
            public String orderStatus;
            public String winBidTime;
            public String customerPayStatus;
            public String totalQuoteCash;
            public String orderKind;
            public String isEvaluate;
            public String dealAddress;
            public String createTime;
            /**
             * createTime, winBidTime and tenderDeadline each have a Str companion field. Both
             * forms arrive from the payload, and nothing here derives one from the other.
             */
            public String createTimeStr;
            public String winBidTimeStr;
            public String tenderDeadlineStr;
            public String isRead;
        }
    }
}
