/*
 * Response model whose only added field is a String content payload for a verification-code send.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 验证码 接口
 */

public class SendValidateCodeModel2 extends BaseDataModleBean {

    public String content;
}
