/*
 * Holds the content of a start-service response: order, service and work identifiers, work status,
 * the plan flag, and the quote, deposit and other amounts with their payment times, all as
 * Strings.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 启动服务接口
 */

public class StartServiceBean extends BaseDataModleBean {
    public Content content;


    public static class Content {
        public String orderNo;
        public String winBidTime;
        public String bidEnsurePayTime;
        public String serverNo;
        public String serverEndTime;
        public String workStatus;
        public String orderName;
        public String serverName;
        public String workNo;
        public String totalQuoteCash;//	服务价格
        public String serverStartTime;//	开始时间
        /**
         * The flag is the text "1" or "0", so compare it with equals rather than as a number.
         */
        public String isCreatePlan;//    是否创建计划  1是  0 否
        public String serverEnsureCash;// 履约保证金
        public String bidEnsureCash;// 中标时保证金
        public String otherCash;// 其他	分享时候的显示
        public String serverCashPayTime;// 服务费用支付时间
        public String serverEnsureCashTime;// 履约保证金支付时间


    }
}
