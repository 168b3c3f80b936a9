/*
 * Describes one refund record, the element type of RefundResponseBean's content list, and turns
 * two raw fields into display text: getCreateTime formats the stored time through DateUtil and
 * getStatus maps the numeric status to a fixed label.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import com.norvotia.b.serv.uilts.DateUtil;

public class RefundBean {
    private String orderNo;
    private String refundOrderNo;
    private int refundOrderStatus;
    private String refundOrderStatusStr;
    private String createTime;
    private long createTimeOfLong;
    private String refundAcount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public int getRefundOrderStatus() {
        return refundOrderStatus;
    }

    public void setRefundOrderStatus(int refundOrderStatus) {
        this.refundOrderStatus = refundOrderStatus;
    }

    public String getRefundOrderStatusStr() {
        return refundOrderStatusStr;
    }

    public void setRefundOrderStatusStr(String refundOrderStatusStr) {
        this.refundOrderStatusStr = refundOrderStatusStr;
    }

    /**
     * Empty or null becomes "" before DateUtil.parseDate is called, so the formatter only sees a
     * non-empty string; no getter in this class returns the raw stored time.
     */
    public String getCreateTime() {
        if(TextUtils.isEmpty(createTime)){
            return "";
        }
        return DateUtil.parseDate(createTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeOfLong() {
        return createTimeOfLong;
    }

    public void setCreateTimeOfLong(long createTimeOfLong) {
        this.createTimeOfLong = createTimeOfLong;
    }

    /**
     * Only statuses 1, 4 and 5 have a label; any other code, including the int default 0, gives an
     * empty string. The label is chosen here and does not read refundOrderStatusStr.
     */
    public String getStatus(){
        if(refundOrderStatus==1){
            return "退款申请成功";
        }else if(refundOrderStatus==4){
            return "客服审核中";
        }else if(refundOrderStatus==5){
            return "退款成功";
        }
        return "";
    }

    public String getRefundAcount(){
        if(TextUtils.isEmpty(refundAcount)){
            return "";
        }
        return refundAcount;
    }

    public void setRefundAcount(String refundAcount) {
        this.refundAcount = refundAcount;
    }
}
