package com.norvotia.b.serv.mvp.bean;

/**
 * 状态
 */
public class OrderReadStatistics extends BaseDataModleBean {
/**  content": {
 quoteUnReadCount": 0待设计的未读数,
 workUnReadCount": 0待施工的未读数
 }
 */


    public Content content;

    /**
     * Both unread counts are strings; parse them before comparing or adding.
     */
    public static class Content {
        public String quoteUnReadCount;//待设计的未读数,
        public String workUnReadCount;//待施工的未读数

    }
}
