/*
 * Holds one order's details as read-only fields: identifiers and names, time strings for each
 * stage, payment and deposit amounts as doubles, and several int status codes. It also carries a
 * contract contact record and a list of quote amount groups, each with its own line items.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 订单详情 (OrderDetailResponseBean.content)
 */
public class OrderDetailBean extends BaseJsonEntity {

    private String orderNo;
    private String enterpriseName;
    private String dealAddress;
    private String orderName;
    /**
     * completeDays and overduCycle are ints and overduFine a double, so an absent value reads as
     * 0, not null.
     */
    private int completeDays;
    private int overduCycle;
    private double overduFine;
    /**
     * The time fields are plain strings; no date parsing or formatting happens here.
     */
    private String createTimeStr;
    private String winBidTimeStr;
    private String bidEnsurePayTimeStr;
    private String serverEnsureCashTimeStr;
    private String serverStartTimeStr;
    private String serverEndTimeStr;
    private String returnCreateTimeStr;
    private String returnSuccessTimeStr;
    /**
     * The int status fields default to 0 until set, so 0 cannot be told apart from a missing
     * value.
     */
    private int bidEnsurePayState;
    private int serverEnsureCashStatus;
    private double bidEnsureCash;
    private double serverEnsureCash;
    private double realMoney;
    private double payMoney;
    /**
     * orderRealStatus is its own int here, separate from the text
     * Constant.ORDER.getOrderRealStatus works out.
     */
    private int orderRealStatus;
    private int contractStatus;
    private int orderKind;
    /**
     * countDownPay is a string, so any countdown arithmetic needs a parse by the caller.
     */
    private String countDownPay;
    /**
     * quoteStatus and orderStatus are ints, while Constant.ORDER.getOrderRealStatus takes strings;
     * String.valueOf of each, for example "5", parses back to the same number there.
     */
    private int quoteStatus;
    private int isEvaluate;
    private int orderStatus;
    private String quoteNo;
    private int isPayOnce;
    /**
     * payType appears both here and in each QuoteAmountInfosData entry, and the two are stored
     * independently.
     */
    private int payType;
    private OrdersContractsVo ordersContractsVo;
    /**
     * quoteAmountInfos is not initialised, so it is null until set.
     */
    private List<QuoteAmountInfosData> quoteAmountInfos;

    public String getOrderNo() {
        return orderNo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getDealAddress() {
        return dealAddress;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getCompleteDays() {
        return completeDays;
    }

    public int getOverduCycle() {
        return overduCycle;
    }

    public double getOverduFine() {
        return overduFine;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getWinBidTimeStr() {
        return winBidTimeStr;
    }

    public String getBidEnsurePayTimeStr() {
        return bidEnsurePayTimeStr;
    }

    public String getServerEnsureCashTimeStr() {
        return serverEnsureCashTimeStr;
    }

    public String getServerStartTimeStr() {
        return serverStartTimeStr;
    }

    public String getServerEndTimeStr() {
        return serverEndTimeStr;
    }

    public String getReturnCreateTimeStr() {
        return returnCreateTimeStr;
    }

    public String getReturnSuccessTimeStr() {
        return returnSuccessTimeStr;
    }

    public int getBidEnsurePayState() {
        return bidEnsurePayState;
    }

    public int getServerEnsureCashStatus() {
        return serverEnsureCashStatus;
    }

    public double getBidEnsureCash() {
        return bidEnsureCash;
    }

    public double getServerEnsureCash() {
        return serverEnsureCash;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public int getOrderRealStatus() {
        return orderRealStatus;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public int getOrderKind() {
        return orderKind;
    }

    public String getCountDownPay() {
        return countDownPay;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public int getIsPayOnce() {
        return isPayOnce;
    }

    public int getPayType() {
        return payType;
    }

    public OrdersContractsVo getOrdersContractsVo() {
        return ordersContractsVo;
    }

    public List<QuoteAmountInfosData> getQuoteAmountInfos() {
        return quoteAmountInfos;
    }

    /**
     * Contact name and phone for the order, both strings with getters only.
     */
    public static class OrdersContractsVo extends BaseJsonEntity {
        private String contacts;
        private String contactsPhone;

        public String getContacts() {
            return contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }
    }

    /**
     * One group of quote amounts: a payType, a totalAmount string and its line items, which are
     * not summed or checked against the total here.
     */
    public static class QuoteAmountInfosData extends BaseJsonEntity {
        private int payType;
        private String totalAmount;
        private List<QuoteAmountDetailsBean> quoteAmountDetails;

        public int getPayType() {
            return payType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<QuoteAmountDetailsBean> getQuoteAmountDetails() {
            return quoteAmountDetails;
        }

        /**
         * One line item: a business name and an amount, both strings.
         */
        public static class QuoteAmountDetailsBean extends BaseJsonEntity {
            private String busiName;
            private String amount;

            public String getBusiName() {
                return busiName;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
