/*
 * Contact record attached to an order, held in content as plain strings.
 */
package com.norvotia.b.serv.mvp.bean;

public class LinkManBean extends BaseDataModleBean {

    public Content content;

    public static class Content extends BaseJsonEntity {
        public String orderNo;
        public String contactsNo;
        public String contacts;
        public String contactsSex;
        public String contactsPost;
        public String certificateAuthorization;
        public String operatingAddr;
        /**
         * operatingAddr and contactsAddr each have a Tmp companion field, and nothing here copies
         * between a field and its Tmp form.
         */
        public String operatingAddrTmp;
        public String contactsAddr;
        public String contactsAddrTmp;
        public String contactsPhone;
    }
}
