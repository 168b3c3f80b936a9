/*
 * Holds one order row of a list as the raw values it was filled with, and shapes several of them
 * on read for display. Setters store values unchanged. Several getters replace null or empty text
 * with a placeholder, and the two win-bid time getters pass non-empty values through DateUtil. The
 * quote status can also be read as an int, and a combined status comes from Constant.ORDER using
 * the work, order and quote status strings.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.uilts.DateUtil;

/**
 * Description : OrderListBean
 */
public class OrderListBean {
    private String amountToBePay;
    private String workStatus;
    private String orderStatus;
    private String quoteStatus;
    private String orderNo;//" 订单编号"
    private String workNo;
    private String quoteNo;
    private String enterpriseName;//"所属企业名称",
    private String orderName;//" 订单名称",
    private String totalQuoteCash;//服务商费用(总报价金额),
    private String completeDays;//" 完成工期(天)",
    private String winBidTime;//返回yyyyMMddHHmmss
    private String winBidTimeStr;
    private String isCreatePlan;//是否生成方案(1-是/0-否)
    /**
     * Stays 0 when never set, which is neither of the two kinds named in the comment.
     */
    private int orderKind; //方案设计传1 造价预算传2

    /**
     * Stays 0 when never set, so a missing value reads the same as an explicit 0.
     */
    private int isPayOnce; //是否一次性付款（0否 1是）

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Null and empty both give an empty string. A longer name is cut to its first 12 characters
     * plus "..." and the cut value is written back to the field. A 15-character name becomes 12
     * characters and dots, 15 in all. A second call cuts those 15 again to the same 12 plus dots,
     * so repeated reads stay stable.
     */
    public String getEnterpriseName() {
        if (TextUtils.isEmpty(enterpriseName)) {
            return "";
        } else {
            if (enterpriseName.length() <= 12) {
                return enterpriseName;
            } else {
                enterpriseName = enterpriseName.substring(0, 12) + "...";
                return enterpriseName;
            }

        }
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOrderName() {
        if (TextUtils.isEmpty(orderName)) {
            return "";
        } else {
            return orderName;
        }
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Null or empty becomes "--", the same placeholder getTotalQuoteCash uses, while getOrderName
     * falls back to an empty string.
     */
    public String getCompleteDays() {
        if (TextUtils.isEmpty(completeDays)) {
            return "--";
        }
        return completeDays;
    }

    public void setCompleteDays(String completeDays) {
        this.completeDays = completeDays;
    }

    /**
     * A non-empty value always goes through DateUtil.parseDate with FORMAT_YYYY_MM_DD_HH_MM_1, so
     * the getter does not hand back the string given to setWinBidTime.
     */
    public String getWinBidTime() {
        if (TextUtils.isEmpty(winBidTime)) {
            return "";
        }
        return DateUtil.parseDate(winBidTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
    }

    /**
     * Same shape as getWinBidTime, but it goes through DateUtil.timeStamp2Date, so the two raw
     * time fields are converted differently.
     */
    public String getWinBidTimeStr() {
        if (TextUtils.isEmpty(winBidTimeStr)) {
            return "";
        }
        return DateUtil.timeStamp2Date(winBidTimeStr, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
    }

    public void setWinBidTimeStr(String winBidTimeStr) {
        this.winBidTimeStr = winBidTimeStr;
    }

    public void setWinBidTime(String winBidTime) {
        this.winBidTime = winBidTime;
    }

    public String getTotalQuoteCash() {
        if (TextUtils.isEmpty(totalQuoteCash)) {
            return "--";
        } else {
            return totalQuoteCash;
        }
    }

    public void setTotalQuoteCash(String totalQuoteCash) {
        this.totalQuoteCash = totalQuoteCash;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(String quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getQuoteNo() {
        return quoteNo;
    }


    public int getIsPayOnce() {
        return isPayOnce;
    }

    public void setIsPayOnce(int isPayOnce) {
        this.isPayOnce = isPayOnce;
    }

    /**
     * Null, empty or non-numeric text makes Integer.parseInt throw; the trace is printed and -1 is
     * returned. For example, "3" gives 3 and "abc" gives -1.
     */
    public int getQuoteStatusInt() {
        try {
            return Integer.parseInt(quoteStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getIsCreatePlan() {
        return isCreatePlan;
    }

    public void setIsCreatePlan(String isCreatePlan) {
        this.isCreatePlan = isCreatePlan;
    }

    public String getAmountToBePay() {
        return amountToBePay;
    }

    public void setAmountToBePay(String amountToBePay) {
        this.amountToBePay = amountToBePay;
    }

    /**
     * Passes the raw work, order and quote status strings in that order, not the parsed int from
     * getQuoteStatusInt.
     */
    public String getOrderRealStatus() {
        return Constant.ORDER.getOrderRealStatus(workStatus, orderStatus, quoteStatus);
    }
}
