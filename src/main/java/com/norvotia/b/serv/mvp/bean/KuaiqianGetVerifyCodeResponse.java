/*
 * Holds four strings returned under content: bank code, bank name, a bank token and an external
 * reference number, each exposed only through a getter.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 快钱绑卡: 获取验证码的返回, 确认绑卡时原样带回
 */
public class KuaiqianGetVerifyCodeResponse extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private String bankCode;
        private String bankName;
        /**
         * No setters exist, so no code in this class changes these values.
         */
        private String bankToken;
        private String externalRefNumber;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankToken() {
            return bankToken;
        }

        public String getExternalRefNumber() {
            return externalRefNumber;
        }
    }
}
