/*
 * Response model holding a password-check result with a single resultCode string.
 */
package com.norvotia.b.serv.mvp.bean;

public class ValidatePasswordModel extends BaseDataModleBean {
    public Content content;


    public static class Content {
        String resultCode;
    }
}
