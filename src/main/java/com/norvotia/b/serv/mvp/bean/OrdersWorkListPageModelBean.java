/*
 * Models one page of a work order list: paging values plus a list of rows. Every field is a public
 * String, numbers and flags included, so callers read fields directly and parse them themselves.
 * None of the display shaping that OrderListBean applies happens here.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 服务商的列表
 */
public class OrdersWorkListPageModelBean extends BaseDataModleBean {

    public Content content;

    public static class Content extends BaseJsonEntity{
        //    ----content: {
        //        ----currentPage:1
        //        ----data: [
        //            ----0: {
        //                ----quoteStatus:0
        //                ----winBidTimeStr:
        //                ----isRead:0
        //                ----serverEndTimeStr:
        //                ----isCreatePlan:0
        //                ----quoteNo:f4ce77da50b8dc9fb5572e95e9d07b89
        //                ----orderNo:8249bb0cdc638b71837d684d2bb0608c
        //                ----orderStatusMsg:待缴纳保证金
        //                ----workStatus:0
        //                ----serverStartTime:0
        //                ----completeDays:42
        //                ----workNo:93e780c2598c3256bbc1fc9742a50454
        //                ----totalQuoteCash:55113.26
        //                ----serverStartTimeStr:
        //                ----serverEndTime:0
        //                ----isChosen:0
        //                ----winBidTime:0
        //                ----enterpriseId:8a8cdfa2655b3d2601655b3e42e40001
        //                ----customId:2c9080a26576230a016576233ec10001
        //            ----}
        //        ----]
        //        ----pageTotal:7
        //        ----pageSize:10
        //    ----}

        public String currentPage;
        /**
         * Strings such as "7" and "10" in the sample, so any paging arithmetic needs parsing
         * first.
         */
        public String pageTotal;
        public String pageSize;
        /**
         * Null until assigned; the rows keep the order they were placed in.
         */
        public List<Data> data;

        /**
         * Every field is text, including flags that the sample shows as "0", such as isRead and
         * isChosen. Empty values stay empty rather than getting placeholders.
         */
        public static class Data extends BaseJsonEntity {
            public String quoteStatus;
            public String winBidTimeStr;
            public String isRead;
            public String serverName;
            public String serverEndTimeStr;
            public String serverStartTimeStr;
            public String contactsPhone;
            public String isCreatePlan;
            public String quoteNo;
            public String orderNo;
            public String orderStatus;
            public String orderStatusMsg;
            public String workStatus;
            public String serverStartTime;
            public String totalQuoteCash;
            public String completeDays;
            public String workNo;
            public String customerName;
            public String serverEndTime;
            public String isChosen;
            /**
             * A String here, while OrderListBean and OrderQuoteEditBean hold orderKind as an int.
             */
            public String orderKind;
            public String orderName;
            public String winBidTime;
            public String enterpriseId;
            public String customId;

        }
    }
}
