/*
 * Response whose content carries one passwordSalt string.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 获取盐值
 */
public class GetSaltModel extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String passwordSalt;
    }
}
