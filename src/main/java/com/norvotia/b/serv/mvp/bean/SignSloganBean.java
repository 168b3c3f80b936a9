/*
 * Response model whose only added field is a String content holding a slogan.
 */
package com.norvotia.b.serv.mvp.bean;

public class SignSloganBean extends BaseDataModleBean {
    public String content;

}
