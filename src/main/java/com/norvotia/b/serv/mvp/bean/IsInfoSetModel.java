/*
 * Response whose content carries isComplete as a string, so compare it with "0" and "1" as text.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * <p/>
 * 当前用户信息配置情况  isComplete 0:没有配置，1:已经配置
 */
public class IsInfoSetModel extends BaseDataModleBean{

    public Content content;

    public static class Content {
        public String isComplete;
    }
}
