/*
 * Carries a quote submission as public string fields: order-level totals, deposit and overdue
 * terms at the top, a list of detail entries below, and inside each detail a list of fee lines.
 * Every value is a String, so amounts and 0/1 flags must already be formatted by whoever fills the
 * object.
 */
package com.norvotia.b.serv.net.parame;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价提交
 */

public class AddOrderQuoteParame {
    public String orderNo;//订单号
    public String enterpriseNo;//企业NO
    /**
     * Starts empty rather than null, so callers can add details directly and an unfilled quote
     * still carries a list.
     */
    public List<SaveOrdersQuoteDetailDto> saveOrdersQuoteDetailDtoList = new ArrayList<>();//报价方案
    public String totalQuoteCash;//总计报价金额
    public String isPayOnce;//费用是否一次进行交费：0为否1为是
    public String deposit;//是否交纳订金：0为否1为是
    public String quoteEnsureCash;//报价保证金（含税）
    public String serverEnsureCash;//服务保障金(含税)
    public String serverEnsureCashRate;//服务保障金额占交易金额比例（含税）
    public String completeDays;//工期
    public String maxOverdueCycle;//逾期最长周期（天）
    public String overduCycle;
    public String overduPromise;
    public String maxOverduePromise;
    public String overduFine;
    public String overduMemo;
    public String serverNo;//报价人编号
    public String serverName;//报价人名称
    public String verFlag;//版本控制标志
    public String requirementRemarks;//服务商对需求的备注信息

    public  static class SaveOrdersQuoteDetailDto {
        public String detailNo;//订单详细编号
        public String productName;//项目名称
        public String productNo;//项目编号
        public String quoteContent;//报价内容
        public String quoteAmount;//清单金额合计/面积合计
        /**
         * Fee lines for this detail; this list also starts empty, so the nesting runs quote, then
         * detail, then fee.
         */
        public List<SaveOrdersQuoteFeeDto> saveOrdersQuoteFeeDtoList = new ArrayList<>();
        public static class SaveOrdersQuoteFeeDto {
            public String chargeName;//清单项名称
            public String unit;//单位
            public String unitValue;//金额/面积单价
            public String price;//综合单价
            public String quoItemType;//类型：0环保设计费，1软件建设费,2硬件建设费，3其他、
            public String feeDesc;//	费用说明
            public String attributeDescribe;//所属类目
            public String childIndex;//子编号，用于标记子项收费项目
            public String totleprice;//总价
            public String chargeNameUUID;
        }
    }
}
