/*
 * Holds the content payload of a service-order detail response: order, bid, schedule, deposit,
 * customer and payment-return data in Content, with the order's contact record nested in
 * OrdersContractsVo. Every value, including times, amounts and day counts, is a String, so
 * consumers parse numbers and timestamps themselves.
 */
package com.norvotia.b.serv.mvp.bean;

public class ServiveDetailModelBean extends BaseDataModleBean {
    /**
     * The only field this class adds to BaseDataModleBean; it stays null until a response fills
     * it.
     */
    public Content content;


    public  class Content {

        public String orderNo;
        public String orderName;
        public String quoteNo;
        public String winBidTime;
        public String bidEnsurePayTime;//	中标保证金支付时间
        public String serverNo;//	服务订单编号
        public String serverName;//	服务名称
        public String orderStatus;//	流转状态
        /**
         * Holds a timestamp as text; the readable version is carried separately in
         * serverStartTimeStr, and serverEndTime pairs with serverEndTimeStr the same way.
         */
        public String serverStartTime;//	开始时间（时间戳）
        public String serverEndTime;//	结束时间（时间戳）
        public String completeDays;//	最大完成天数
        public String workNo;//	工作任务编号
        public  String workStatus;
        public String maxOverduePromise;//	逾期天数
        public String maxOverdueCycle;//	逾期等级
        public String dealAddress;//	验收地点
        /**
         * Amount fields such as this one and serverEnsureCash are Strings, so any arithmetic needs
         * an explicit parse.
         */
        public String totalQuoteCash;//	中标金额
        public String serverEnsureCash;//	履约保证金
        public String enterpriseId;//	客户ID
        public String customerName;//	客户名称
        public String isCreatePlan;//	是否已制定计划
        public String orderCreateTime;//	订单创建时间
        public String serverEnsureCashTime;//	履约保证金支付时间
        public String returnCreateTime;//	申请回款时间
        public  String returnSuccessTime;//	回 款完成时间

        public String serverStartTimeStr;//	开始时间(格式化)
        public String serverEndTimeStr;//	结束时间(格式化)

        public String serverEnsureCashStatus;//'中标保证金支付状态

        /**
         * Contact details for the order, with its own orderNo field besides Content.orderNo.
         */
        public OrdersContractsVo ordersContractsVo;

        public class OrdersContractsVo{

            public String contactsNo;
            public String orderNo;
            public String certificateAuthorization;
            public String contacts;
            public String contactsPhone;
            public String contactsAddr;
            public String operatingAddr;
            public String contactsSex;
            public String contactsPost;
            public String contactsAddrTmp;
            public String operatingAddrTmp;

        }
    }
}
