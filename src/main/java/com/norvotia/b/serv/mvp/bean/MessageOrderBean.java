/*
 * Message entry that extends BaseJsonEntity directly: dataType tells which kind of message it is,
 * and content carries integralNum and isFirst as ints.
 */
package com.norvotia.b.serv.mvp.bean;

public class MessageOrderBean extends BaseJsonEntity {


    /**
     * dataType : 2
     * content : {"integralNum":0,"isFirst":1}
     * 只是在历史记录查询才有此参数，代表历史消息是哪一种-用于点击事件
     */

    public String dataType;
    /**
     * Content is an inner class, so it needs an enclosing MessageOrderBean. Both of its ints
     * default to 0 when absent.
     */
    public Content content;

    public class Content {
        /**
         * integralNum : 0
         * isFirst : 1
         */

        public int integralNum;
        public int isFirst;
    }
}
