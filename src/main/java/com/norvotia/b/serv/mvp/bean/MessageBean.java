/*
 * Three unread counters, each explicitly set to 0 so an absent value reads as zero.
 */
package com.norvotia.b.serv.mvp.bean;

public class MessageBean extends BaseJsonEntity {

    public int orderMsgNum = 0;
    public int servicesMsgNum = 0;
    public int systemMsgNum = 0;

}
