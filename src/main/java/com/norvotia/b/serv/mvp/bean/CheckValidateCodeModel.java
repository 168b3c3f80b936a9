/*
 * Response whose content repeats its own code and msg pair, separate from the envelope's code and
 * msg.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 验证码验证
 */
public class CheckValidateCodeModel extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String code;
        public String msg;
    }
}
