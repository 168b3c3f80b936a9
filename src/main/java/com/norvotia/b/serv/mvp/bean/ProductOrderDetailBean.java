/*
 * Holds one order detail as public fields, mostly Strings, and adds four helpers that derive
 * values from them. checkTime and getDownTime both read tenderDeadlineStr as a count of
 * milliseconds and compare it with System.currentTimeMillis(). getOrderOrgin maps
 * customer4ServerVo.userType to 0 or 1, and checkSingleMoreProduct tests orderKind. The inner
 * classes are non-static, so creating one in code needs an enclosing Content instance.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import java.util.List;

public class ProductOrderDetailBean extends BaseDataModleBean {

    public Content content;

    public static class Content extends BaseJsonEntity{

        public String orderNo;
        public String orderName;
        public String enterpriseNo;
        public String enterpriseId;
        public String enterpriseName;
        public String dealAddress;
        public String sendAddress;
        public String orderBeginTimeStr;//开始竞标时间
        public String tenderDays;//竞标天数
        public String tenderDeadline;
        public String tenderDeadlineStr;
        public int quoteCount;//报价次数
        public String orderStatus;//订单状态
        public String orderType;
        public String finance;
        public String closeReason;
        public String acceptanceTime;
        public String acceptanceTimeStr;//验收时间
        public String orderMemo;
        public String areaNo;
        public String tenderAreaNo;
        public String createTime;
        public String createTimeStr;
        public String orderKind;
        public int isPersonal;
        public int productSaleTotal;
        public String commissionRate;//佣金
        public String deposit;//保证金
        public String bidEnsurePayTime;
        public String bidEnsurePayTimeStr;//中拍保证金结算时间
        public List<OrdersDetailVos> ordersDetailVos;//服务清单多品种
        public List<OrdersTemplateContainsAttribute> ordersTemplateContainsAttributes;//对应的特性
        public List<AcceptanceStandardsBean> acceptanceStandards;//条目标准
        public String acceptanceStandardSummary;//验收标准描述信息
        public Customer4ServerVo customer4ServerVo;//客户信息

        /**
         * A null or empty deadline gives false. Text that Long.parseLong rejects, such as a
         * formatted date, prints the stack trace and gives false. A deadline equal to the current
         * millisecond still counts as open: a deadline of 5000 at a current time of 5000 returns
         * true.
         */
        public boolean checkTime() {
            if (TextUtils.isEmpty(tenderDeadlineStr)) {
                return false;
            }
            try {
                return Long.parseLong(tenderDeadlineStr) >= System.currentTimeMillis();//截止时间未过
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Returns the milliseconds left until the deadline, never negative: a deadline of 5000
         * gives 2000 at time 3000 and 0 at time 6000. Empty or unparseable text also gives 0, so a
         * 0 result cannot tell a passed deadline from a missing one. When the times are exactly
         * equal, this returns 0 while checkTime returns true.
         */
        public long getDownTime() {
            if (TextUtils.isEmpty(tenderDeadlineStr)) {
                return 0;
            }
            try {
                // The clock is read once into nowTime, so the comparison and the subtraction use
                // the same instant.
                long longTime = Long.parseLong(tenderDeadlineStr);
                long nowTime = System.currentTimeMillis();
                if (longTime < nowTime) {
                    return 0;
                }
                return longTime - nowTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Defaults to 1, and only a userType of exactly "0" yields 0. A null customer, a null
         * userType, "1" or any other string, such as "2", all give 1.
         */
        public int getOrderOrgin() {
            int i = 1;
            if (customer4ServerVo != null) {
                if (customer4ServerVo.userType == null) {
                    return 1;
                }
                if (customer4ServerVo.userType.equals("0")) {
                    i = 0;
                } else if (customer4ServerVo.userType.equals("1")) {
                    i = 1;
                }
            }
            return i;
        }

        public boolean checkSingleMoreProduct() {
            // The null check comes first, so a missing orderKind yields false instead of a
            // NullPointerException. Only the exact string "2" matches, so "02" or " 2" give false.
            return orderKind!=null && orderKind.equals("2");
        }

        public class OrdersDetailVos extends BaseJsonEntity{
            public String detailNo;
            public String orderNo;
            public String productNo;
            public String productName;
            public String minPrice;
            public String maxPrice;
            public String userEnsureCash;
            public String productCategory;
            public String serverEnsureCash;
            public String bidEnsureCash;
            public String govCategory;
        }

        public class OrdersTemplateContainsAttribute extends BaseJsonEntity{
            public String orderNo;
            public String productNo;
            public String serviceTemplateName;
            public String templateNo;
            public String serviceIndex;
            public List<OrdersAttributeVos> ordersAttributeVos;//特性集合

            public class OrdersAttributeVos extends BaseJsonEntity{
                public String attributeNo;
                public String orderNo;
                public String attributeName;
                public String attributeValue;
                public String sortNo;
                public String attributeSource;
                public String attributePs;
                public String attributeType;
                public String templateNo;
            }
        }

        /**
         * Unlike the other inner types, it uses private fields with accessors, and lastCheckResult
         * here is a String.
         */
        public class AcceptanceStandardsBean extends BaseJsonEntity{

            private String productNo;
            private String productName;
            private String lastCheckResult;

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getLastCheckResult() {
                return lastCheckResult;
            }

            public void setLastCheckResult(String lastCheckResult) {
                this.lastCheckResult = lastCheckResult;
            }
        }

        /**
         * Customer data; in this file, only userType is read, by getOrderOrgin, and the other
         * fields are just stored.
         */
        public class Customer4ServerVo extends BaseJsonEntity {

            public String userCode;
            public String userType;
            public String jobTime;
            public String registerTime;//注册时间
            public String registerTimeStr;//注册时间
            public String userName;
            public String phone;
            public String sex;
            public String birthYear;//出生年
            public String idCard;
            public String lpName;//企业法人名字
            public String status;
            public String companyName;
            public String companyScale;
            public String gov;
            public String companyType;
            public String creditCode;
            public String enterpriseName;//企业名
            public String regCapital;
            public String operatingAddr;
            public String regDate;//公司成立日期
            public String regDateStr;
            public String regAddr;
            public String introduce;
            public String contacts;
            public String contactsAddr;
            public String contactsPhone;
            public String authStatus;
        }
    }
}
