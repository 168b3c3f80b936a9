/*
 * Response model whose only added field is a String content for a pay-password change.
 */
package com.norvotia.b.serv.mvp.bean;

public class SetPayPasswordModel extends BaseDataModleBean {

    public String content;
}
