/*
 * Paged evaluation list that extends BaseJsonEntity directly, so it has no msg or code fields. The
 * path to a row is content.pageVo.data, and an overall score sits beside pageVo.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class EvaluateListBeanToo extends BaseJsonEntity {
    public Content content;

    /**
     * Content, PageVo and Data are inner, non-static classes, so each one needs an enclosing
     * instance of the class around it.
     */
    public class Content {
        /**
         * pageTotal : 1
         * data : [{"orderNo":"22196e92c6dc478098fdf2519ae7ad16","quoteNo":"QO20171208160002C7Z3","orderName":"aa","serverQuotedCash":"500.00","enterpriseName":"登峰造极","score":5,"createTime":"1493190512000","createTimeStr":"2017-12-11 10:52"}]
         * score : 5.0
         */

        public PageVo pageVo;
        /**
         * Held as a float, matching the 5.0 in the sample above, while pageTotal is an int.
         */
        public float score;

        public class PageVo {
            public int pageTotal;
            public List<Data> data;

            public class Data {
                /**
                 * orderNo : 22196e92c6dc478098fdf2519ae7ad16
                 * quoteNo : QO20171208160002C7Z3
                 * orderName : aa
                 * serverQuotedCash : 500.00
                 * enterpriseName : 登峰造极
                 * score : 5.0
                 * createTime : 1493190512000
                 * createTimeStr : 2017-12-11 10:52
                 */

                public String orderNo;
                public String quoteNo;
                public String orderName;
                public String serverQuotedCash;
                public String enterpriseName;
                /**
                 * A per-row float score. serverQuotedCash, by contrast, stays a String such as
                 * 500.00.
                 */
                public float score;
                public String createTime;
                public String createTimeStr;
            }
        }
    }
}
