package com.norvotia.b.serv.mvp.bean;

/**
 * Read Me
 * <p>
 * 不要修改此类的成员变量命名，命名为json数据中使用的命名
 * 否则，请在GSON.fromJson(String json, Type typeOfT)之前处理字符串命名问题
 */
public class BalancePayModel extends BaseDataModleBean {
    public Content content;

    /**
     * payType and payNo are null when the response omits them.
     */
    public static class Content {
        public String payType;
        public String payNo;
    }

}
