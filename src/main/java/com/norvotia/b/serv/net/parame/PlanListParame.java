package com.norvotia.b.serv.net.parame;

/**
 * 方案列表
 */

public class PlanListParame {
    public String orderNo;//订单号
    public String planLevel;//方案等级，0:主方案，1：子方案
    public String pageNum;//当前页码
    public String pageSize;//规定页的显示条数
}
