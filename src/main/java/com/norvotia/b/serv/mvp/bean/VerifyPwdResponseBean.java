/*
 * Password check reply whose content carries one int resultCode. A missing content leaves
 * getContent null, and a missing code reads 0.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 支付密码校验 (resultCode 1 = 正确)
 */
public class VerifyPwdResponseBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }
    }
}
