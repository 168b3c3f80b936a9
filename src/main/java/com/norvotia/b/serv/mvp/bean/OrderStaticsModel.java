package com.norvotia.b.serv.mvp.bean;

/**
 * 状态
 */
public class OrderStaticsModel extends BaseDataModleBean {

    /**
     * content : {
     "evaluatingCount":1, //待评价订单
     "completeCount":8, //已完成订单
     "servingCount":0, //服务中总单子
     "refundCount":0, //退款中总单子
     "cancleCount":7 //取消的总单子
     }
     */

    public Content content;

    /**
     * All counts are strings. pendingPayCount is not in the sample above, so it may be null.
     */
    public static class Content {

        public String pendingPayCount;//待支付
        public String evaluatingCount;//待评价订单

        public String completeCount;//已完成订单
        public String servingCount;//服务中总单子
        public String refundCount;//退款中总单子
        public String cancleCount;//取消的总单子


    }
}
