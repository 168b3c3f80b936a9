/*
 * Carries one Content record with cash and integral amounts kept as unparsed strings.
 */
package com.norvotia.b.serv.mvp.bean;

public class PromotionInviteDetailBean extends BaseDataModleBean {
    public Content content;

    public static class Content extends BaseJsonEntity {
        public String cashAmount;
        public String integralAmount;
    }
}
