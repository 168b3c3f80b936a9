package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * <p>
 * 不要修改此类的成员变量命名，命名为json数据中使用的命名
 * 否则，请在GSON.fromJson(String json, Type typeOfT)之前处理字符串命名问题
 */
public class BankCardResponseBean extends BaseDataModleBean {

    /**
     * Stays null when the response has no content key, which differs from an empty list.
     */
    public List<BankCardBean> content;

}
