package com.norvotia.b.serv.net.parame;

/**
 * 工作任务更新上传类
 */

public class SvcPlanDto {
    public String userId ;//服务商会员编号
    public String token ;
    public String sysfrom;//系统来源

    public String planPic;//方案图片

    public String orderNo;//订单编号
    public  String planTitle ;//方案标题

    public String planLevel ;//方案类型
    public String startTime ;//任务开始时间
    public String endTime ;//任务结束时间
    public String taskMemo ;//备注

    public String orderTitle ;//订单标题
    public String customInfo ;//客户信息
    public String customId ;//客户id

    public String workNo ;//工作任务编号
}
