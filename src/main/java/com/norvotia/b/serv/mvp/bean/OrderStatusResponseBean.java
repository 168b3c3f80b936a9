/*
 * Wraps one order status snapshot in a content object. The snapshot pairs each raw time with a
 * display string (the *Str field), and holds status codes with their message texts. Most status
 * codes are ints, so a missing one reads as 0; bidEnsurePayState and chooseBid are Strings. Every
 * getter and setter passes the value through untouched, so any formatting or code checks happen in
 * the caller.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 订单状态bean
 */
public class OrderStatusResponseBean  extends BaseDataModleBean {
    /**
     *  报价单状态,即服务商色
     quoteStatus : 1
     报价单状态描述
     quoteStatusMsg : 0001
     合约编号,即服务色
     workNo : 8fa703847caa6af991676a4ac88321cb
     缴纳保证金时间
     bidEnsurePayTime : 0
     是否缴纳保证金
     bidEnsurePayState : 0
     单据日期（创建日期）
     acceptanceTime : 20181123093534
     创建时间展示
     acceptanceTimeStr : 2018-11-23 09:35
     中标状态
     chooseBid : 0
     缴纳保证金时间展示
     bidEnsurePayTimeStr :
     订单编号,即甲方色
     orderNo : 26daec21efdaccf410f921b13b2de0fa
     工单状态,即服务类
     workStatus : 3
     服务结束时间
     serverEndTime : 20181222014310
     中标时间
     winBidTime : 0
     客户全额付款状态
     userAllCashState : 2
     中标时间展示
     winBidTimeStr :
     服务商保证金状态,打款转账的状态(金牛的)
     serverEnsureCashStatus : 1
     报价单编号 quoteNo : f87e35167db380e7faff4e0c6fa9c4ce
     服务结束时间展示
     serverEndTimeStr :
     工单状态描述
     workStatusMsg :待服务商缴纳保证金
     服务开始时间
     serverStartTime : 0
     甲方保证金支付状态
     depositPayState : 1
     客户全额付款状态时间
     userAllCashTime : 0
     服务商保证金转账时间
     serverEnsureCashTime : 0
     客户全额付款状态时间展示
     userAllCashTimeStr :
     订单状态
     orderStatus : 1
     订单状态描述
     orderStatusMsg : 进行中
     缴纳保证金时间展示
     depositPayTimeStr :
     甲方支付保证金时间
     depositPayTime : 20181123093534
     服务商保证金转账时间展示
     serverEnsureCashTimeStr :
     服务开始时间展示
     serverStartTimeStr :
     系统选中时间（服务商成功提交报价）
     chooseBidTime : 20181123093535
     系统选中时间展示
     chooseBidTimeStr : 2018-11-23 09:35
     */

    private ContentBean content;

    /**
     * Null until set, so a response without content leaves callers with a null here.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Plain holder with no conversion. Unlike OrderListBean, which formats winBidTime through
     * DateUtil on read, this class returns both the raw and display times exactly as stored.
     */
    public static class ContentBean {

        /**
         * The sample shows 14 digits here, with the paired display string shown at minute
         * precision. The two are set separately and never checked against each other.
         */
        private String acceptanceTime;
        private String acceptanceTimeStr;
        /**
         * Kept as a String, while depositPayState, serverEnsureCashStatus and userAllCashState are
         * ints, so callers compare them differently.
         */
        private String bidEnsurePayState;
        /**
         * In the sample, a raw time of 0 goes with an empty display string, so a caller should not
         * treat a non-null time as a reached event.
         */
        private String bidEnsurePayTime;
        private String bidEnsurePayTimeStr;
        /**
         * String like bidEnsurePayState, not int.
         */
        private String chooseBid;
        private String chooseBidTime;
        private String chooseBidTimeStr;
        /**
         * An int that reads 0 when absent, the same value as an explicit 0 from the server.
         */
        private int depositPayState;
        private String depositPayTime;
        private String depositPayTimeStr;
        private String orderNo;
        /**
         * The numeric code; the matching text is in orderStatusMsg and the two are not checked
         * against each other.
         */
        private int orderStatus;
        private String orderStatusMsg;
        private String quoteNo;
        /**
         * An int here, while OrderListBean keeps quoteStatus as a String and parses it in
         * getQuoteStatusInt, returning -1 on failure.
         */
        private int quoteStatus;
        private String quoteStatusMsg;
        private String serverEndTime;
        private String serverEndTimeStr;
        /**
         * An int that defaults to 0 when missing.
         */
        private int serverEnsureCashStatus;
        private String serverEnsureCashTime;
        private String serverEnsureCashTimeStr;
        private String serverStartTime;
        private String serverStartTimeStr;
        /**
         * An int that defaults to 0 when missing.
         */
        private int userAllCashState;
        private String userAllCashTime;
        private String userAllCashTimeStr;
        /**
         * Raw value returned untouched; only OrderListBean runs its own winBidTime through
         * DateUtil.
         */
        private String winBidTime;
        private String winBidTimeStr;
        private String workNo;
        /**
         * Int code with its text in workStatusMsg. OrderListBean holds the same status as a
         * String, so values must be converted when moving between the two beans.
         */
        private int workStatus;
        private String workStatusMsg;

        public String getAcceptanceTime() {
            return acceptanceTime;
        }

        public void setAcceptanceTime(String acceptanceTime) {
            this.acceptanceTime = acceptanceTime;
        }

        public String getAcceptanceTimeStr() {
            return acceptanceTimeStr;
        }

        public void setAcceptanceTimeStr(String acceptanceTimeStr) {
            this.acceptanceTimeStr = acceptanceTimeStr;
        }

        public String getBidEnsurePayState() {
            return bidEnsurePayState;
        }

        public void setBidEnsurePayState(String bidEnsurePayState) {
            this.bidEnsurePayState = bidEnsurePayState;
        }

        public String getBidEnsurePayTime() {
            return bidEnsurePayTime;
        }

        public void setBidEnsurePayTime(String bidEnsurePayTime) {
            this.bidEnsurePayTime = bidEnsurePayTime;
        }

        public String getBidEnsurePayTimeStr() {
            return bidEnsurePayTimeStr;
        }

        public void setBidEnsurePayTimeStr(String bidEnsurePayTimeStr) {
            this.bidEnsurePayTimeStr = bidEnsurePayTimeStr;
        }

        public String getChooseBid() {
            return chooseBid;
        }

        public void setChooseBid(String chooseBid) {
            this.chooseBid = chooseBid;
        }

        public String getChooseBidTime() {
            return chooseBidTime;
        }

        public void setChooseBidTime(String chooseBidTime) {
            this.chooseBidTime = chooseBidTime;
        }

        public String getChooseBidTimeStr() {
            return chooseBidTimeStr;
        }

        public void setChooseBidTimeStr(String chooseBidTimeStr) {
            this.chooseBidTimeStr = chooseBidTimeStr;
        }

        /**
         * Returns the primitive, so callers cannot tell a missing state from 0.
         */
        public int getDepositPayState() {
            return depositPayState;
        }

        public void setDepositPayState(int depositPayState) {
            this.depositPayState = depositPayState;
        }

        public String getDepositPayTime() {
            return depositPayTime;
        }

        public void setDepositPayTime(String depositPayTime) {
            this.depositPayTime = depositPayTime;
        }

        public String getDepositPayTimeStr() {
            return depositPayTimeStr;
        }

        public void setDepositPayTimeStr(String depositPayTimeStr) {
            this.depositPayTimeStr = depositPayTimeStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Returns the primitive, so a missing status reads as 0.
         */
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusMsg() {
            return orderStatusMsg;
        }

        public void setOrderStatusMsg(String orderStatusMsg) {
            this.orderStatusMsg = orderStatusMsg;
        }

        public String getQuoteNo() {
            return quoteNo;
        }

        public void setQuoteNo(String quoteNo) {
            this.quoteNo = quoteNo;
        }

        /**
         * Callers can compare this int directly; no -1 fallback exists here as in OrderListBean.
         */
        public int getQuoteStatus() {
            return quoteStatus;
        }

        public void setQuoteStatus(int quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        public String getQuoteStatusMsg() {
            return quoteStatusMsg;
        }

        public void setQuoteStatusMsg(String quoteStatusMsg) {
            this.quoteStatusMsg = quoteStatusMsg;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }

        public void setServerEndTime(String serverEndTime) {
            this.serverEndTime = serverEndTime;
        }

        public String getServerEndTimeStr() {
            return serverEndTimeStr;
        }

        public void setServerEndTimeStr(String serverEndTimeStr) {
            this.serverEndTimeStr = serverEndTimeStr;
        }

        public int getServerEnsureCashStatus() {
            return serverEnsureCashStatus;
        }

        public void setServerEnsureCashStatus(int serverEnsureCashStatus) {
            this.serverEnsureCashStatus = serverEnsureCashStatus;
        }

        public String getServerEnsureCashTime() {
            return serverEnsureCashTime;
        }

        public void setServerEnsureCashTime(String serverEnsureCashTime) {
            this.serverEnsureCashTime = serverEnsureCashTime;
        }

        public String getServerEnsureCashTimeStr() {
            return serverEnsureCashTimeStr;
        }

        public void setServerEnsureCashTimeStr(String serverEnsureCashTimeStr) {
            this.serverEnsureCashTimeStr = serverEnsureCashTimeStr;
        }

        public String getServerStartTime() {
            return serverStartTime;
        }

        public void setServerStartTime(String serverStartTime) {
            this.serverStartTime = serverStartTime;
        }

        public String getServerStartTimeStr() {
            return serverStartTimeStr;
        }

        public void setServerStartTimeStr(String serverStartTimeStr) {
            this.serverStartTimeStr = serverStartTimeStr;
        }

        public int getUserAllCashState() {
            return userAllCashState;
        }

        public void setUserAllCashState(int userAllCashState) {
            this.userAllCashState = userAllCashState;
        }

        public String getUserAllCashTime() {
            return userAllCashTime;
        }

        public void setUserAllCashTime(String userAllCashTime) {
            this.userAllCashTime = userAllCashTime;
        }

        public String getUserAllCashTimeStr() {
            return userAllCashTimeStr;
        }

        public void setUserAllCashTimeStr(String userAllCashTimeStr) {
            this.userAllCashTimeStr = userAllCashTimeStr;
        }

        public String getWinBidTime() {
            return winBidTime;
        }

        public void setWinBidTime(String winBidTime) {
            this.winBidTime = winBidTime;
        }

        public String getWinBidTimeStr() {
            return winBidTimeStr;
        }

        public void setWinBidTimeStr(String winBidTimeStr) {
            this.winBidTimeStr = winBidTimeStr;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        /**
         * Returns the primitive; a missing status gives 0.
         */
        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }

        public String getWorkStatusMsg() {
            return workStatusMsg;
        }

        public void setWorkStatusMsg(String workStatusMsg) {
            this.workStatusMsg = workStatusMsg;
        }
    }
}
