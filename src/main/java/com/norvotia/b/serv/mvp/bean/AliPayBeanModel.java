package com.norvotia.b.serv.mvp.bean;

/**
 * Read Me
 * <p>
 * 不要修改此类的成员变量命名，命名为json数据中使用的命名
 * 否则，请在GSON.fromJson(String json, Type typeOfT)之前处理字符串命名问题
 */
public class AliPayBeanModel extends BaseDataModleBean {
    public Content content;
    /**
     * Each field is null when the response omits its key.
     */
    public static class Content{
        public String orderInfo;
        public String payNo;
        public String payType;
    }

}
