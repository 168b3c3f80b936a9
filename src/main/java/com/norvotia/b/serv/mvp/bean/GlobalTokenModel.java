/*
 * Response whose content carries passwordSalt, the field GetSaltModel also uses, plus
 * verificationCode.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 获取全局Token
 */
public class GlobalTokenModel extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String passwordSalt;
        public String verificationCode;
    }
}
