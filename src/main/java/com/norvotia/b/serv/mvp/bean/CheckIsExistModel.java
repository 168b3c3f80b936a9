/*
 * Response whose content carries one flag, exist, held as text rather than as a boolean.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 当前用户是否存在
 */
public class CheckIsExistModel extends BaseDataModleBean{

    public Content content;

    public static class Content {
        public String exist;
    }
}
