/*
 * List response in which each BalanceRecord entry holds one record's createTime, costRecord,
 * remark, bussType and orderNo, all as strings with no parsing.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * <p>
 * 不要修改此类的成员变量命名，命名为json数据中使用的命名
 * 否则，请在GSON.fromJson(String json, Type typeOfT)之前处理字符串命名问题
 */
public class BalanceRecordModel extends BaseDataModleBean {
    public List<BalanceRecord>  content;
    public static class BalanceRecord {

        public String createTime;
        public String costRecord;
        public String remark;
        public String bussType;
        public String orderNo;
    }
}
