/*
 * Row of one evaluation, used as the element type of EvaluateVoListResponseBean.data. Several
 * getters normalise the stored values for display instead of returning them raw. TextUtils.isEmpty
 * treats both null and "" as empty, so getCreateTime and getCustomerContent return "", while
 * getCustomerScore and getPriceTotal return "--". The employee getters return the stored value,
 * which may be null.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import com.norvotia.b.serv.uilts.DateUtil;

/**
 * This class does not extend BaseJsonEntity, unlike the response that contains it.
 */
public class EvaluateVoListBean {


    /**
     * orderNo : e279673d123443d0aec41686be6027e9
     * serverNo : SD201604061636191KW8
     * customerScore : 5
     * customerContent : 不错
     * employeeScore : 3
     * employeeContent : 非常给力
     * createTime : 1492155601000
     * orderName : haha
     * enterpriseName : 支持
     * priceTotal : 500
     */

    private String orderNo;
    private String orderName;
    private String createTime;
    private String serverNo;
    private String customerScore;
    private String customerContent;
    private String employeeScore;
    private String employeeContent;
    private String enterpriseName;
    private String priceTotal;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Returns the timestamp formatted by DateUtil.timeStamp2Date with FORMAT_YYYY_MM_DD_HH_MM_1,
     * not the stored value. Passing the result back to setCreateTime would therefore store the
     * formatted text in place of the raw timestamp.
     */
    public String getCreateTime() {
        if (TextUtils.isEmpty(createTime))
            return "";
        return DateUtil.timeStamp2Date(createTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServerNo() {
        return serverNo;
    }

    public void setServerNo(String serverNo) {
        this.serverNo = serverNo;
    }

    /**
     * A missing score reads as "--" rather than null, so callers that parse it as a number must
     * handle that placeholder.
     */
    public String getCustomerScore() {
        if (TextUtils.isEmpty(customerScore))
            return "--";
        return customerScore;
    }

    public void setCustomerScore(String customerScore) {
        this.customerScore = customerScore;
    }

    public String getCustomerContent() {
        if (TextUtils.isEmpty(customerContent))
            return "";
        return customerContent;
    }

    public void setCustomerContent(String customerContent) {
        this.customerContent = customerContent;
    }

    /**
     * Unlike customerScore, this is not normalised, so null comes back unchanged.
     */
    public String getEmployeeScore() {
        return employeeScore;
    }

    public void setEmployeeScore(String employeeScore) {
        this.employeeScore = employeeScore;
    }

    public String getEmployeeContent() {
        return employeeContent;
    }

    public void setEmployeeContent(String employeeContent) {
        this.employeeContent = employeeContent;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * Uses the same "--" placeholder as getCustomerScore.
     */
    public String getPriceTotal() {
        if (TextUtils.isEmpty(priceTotal))
            return "--";
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }
}
