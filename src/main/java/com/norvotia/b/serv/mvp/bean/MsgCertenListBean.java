/*
 * One message row with an id, status, title, text and receive time behind getters, plus a public
 * msgContent field.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 消息中心列表里的一条消息 (status 0 = 未读)
 */
public class MsgCertenListBean extends BaseJsonEntity {

    /**
     * 推送内容, 点击消息时按推送再次跳转
     */
    public String msgContent;
    private int id;
    private int status;
    private String title;
    private String message;
    private String receiveTime;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter, so a row's read state can be updated in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
