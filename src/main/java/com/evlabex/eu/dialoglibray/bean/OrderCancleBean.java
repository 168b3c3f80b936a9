/*
 * Holds one cancellation reason and whether it is the chosen one; OrderCancleListAdapter reads
 * both and sets the flag.
 */
package com.evlabex.eu.dialoglibray.bean;

/**
 * 取消原因：原因文字 + 是否选中
 */
public class OrderCancleBean {

    private String reason;
    private boolean choose;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
