/*
 * Holds one order's detail as plain data. The outer bean carries a single ContentBean, which holds
 * order-level values, one contact bean, one company bean and three lists of nested types; the
 * template-attribute type holds its own list of attribute beans in turn. There is no logic beyond
 * getters and setters: each getter returns the stored reference as is, and each setter stores what
 * it is given, so lists and nested beans are shared with callers rather than copied. Anything
 * never set keeps the Java default, which is null for references, 0 for numeric primitives and
 * false for booleans.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * The outer wrapper's only own state is the content reference; whatever BaseDataModleBean adds is
 * inherited unchanged.
 */
public class ProductBidDetailBean extends BaseDataModleBean {

    /**
     * Null until setContent is called, so code reading the detail must check it before reaching
     * into ContentBean.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created without an outer ProductBidDetailBean instance. Its
     * three list fields are declared near the end, after their accessors.
     */
    public static class ContentBean extends BaseJsonEntity {

        private String orderNo;
        private String orderName;
        private String enterpriseNo;
        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int enterpriseId;
        private String enterpriseName;
        private String dealAddress;
        private String sendAddress;
        /**
         * A plain int count with no range check; negative values are stored as given.
         */
        private int tenderDays;
        /**
         * The raw deadline is kept as a String, and the class never parses it or relates it to
         * tenderDeadlineStr; each of the two is set on its own.
         */
        private String tenderDeadline;
        private String tenderDeadlineStr;
        /**
         * orderStatus, orderType, finance and orderKind are bare ints with no constants or
         * validation here, so any value is stored and an absent one reads as 0.
         */
        private int orderStatus;
        private int orderType;
        private int finance;
        /**
         * Declared as Object, so the field accepts a value of any type; callers must check for
         * null and the runtime type before casting.
         */
        private Object closeReason;
        /**
         * Also an Object, paired with the String acceptanceTimeStr below; the two are separate
         * fields and nothing keeps them consistent.
         */
        private Object acceptanceTime;
        private String acceptanceTimeStr;
        private String orderMemo;
        /**
         * areaNo and tenderAreaNo are Object as well, and nothing in this class interprets their
         * content.
         */
        private Object areaNo;
        private Object tenderAreaNo;
        /**
         * createTime and createTimeStr, like the other time and Str pairs, are two independent
         * Strings that are filled separately.
         */
        private String createTime;
        private String createTimeStr;
        private int orderKind;
        /**
         * An int, so only whole numbers fit, unlike deposit, which is a double.
         */
        private int commissionRate;
        /**
         * isChosen and isPersonal are ints rather than booleans, so a caller has to compare them
         * against specific numbers, and this class defines none.
         */
        private int isChosen;
        /**
         * A double, so amounts carry binary floating-point rounding: for example, 0.1 + 0.2 gives
         * 0.30000000000000004, so sums shown to users need rounding.
         */
        private double deposit;
        private String bidEnsurePayTime;
        private String bidEnsurePayTimeStr;
        private String winBidTime;
        private String winBidTimeStr;
        private int isPersonal;
        /**
         * A single nested contact object, null until it is set.
         */
        private OrdersContracts4ServerAppVoBean ordersContracts4ServerAppVo;
        /**
         * A nested company object, null until it is set; nothing links its companyName to
         * enterpriseName above.
         */
        private CompanyInfoBean companyInfo;
        private String acceptanceStandardSummary;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getDealAddress() {
            return dealAddress;
        }

        public void setDealAddress(String dealAddress) {
            this.dealAddress = dealAddress;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public int getTenderDays() {
            return tenderDays;
        }

        public void setTenderDays(int tenderDays) {
            this.tenderDays = tenderDays;
        }

        public String getTenderDeadline() {
            return tenderDeadline;
        }

        public void setTenderDeadline(String tenderDeadline) {
            this.tenderDeadline = tenderDeadline;
        }

        public String getTenderDeadlineStr() {
            return tenderDeadlineStr;
        }

        public void setTenderDeadlineStr(String tenderDeadlineStr) {
            this.tenderDeadlineStr = tenderDeadlineStr;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getFinance() {
            return finance;
        }

        public void setFinance(int finance) {
            this.finance = finance;
        }

        public Object getCloseReason() {
            return closeReason;
        }

        public void setCloseReason(Object closeReason) {
            this.closeReason = closeReason;
        }

        public Object getAcceptanceTime() {
            return acceptanceTime;
        }

        public void setAcceptanceTime(Object acceptanceTime) {
            this.acceptanceTime = acceptanceTime;
        }

        public String getAcceptanceTimeStr() {
            return acceptanceTimeStr;
        }

        public void setAcceptanceTimeStr(String acceptanceTimeStr) {
            this.acceptanceTimeStr = acceptanceTimeStr;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public void setOrderMemo(String orderMemo) {
            this.orderMemo = orderMemo;
        }

        public Object getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(Object areaNo) {
            this.areaNo = areaNo;
        }

        public Object getTenderAreaNo() {
            return tenderAreaNo;
        }

        public void setTenderAreaNo(Object tenderAreaNo) {
            this.tenderAreaNo = tenderAreaNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public int getOrderKind() {
            return orderKind;
        }

        public void setOrderKind(int orderKind) {
            this.orderKind = orderKind;
        }

        public int getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(int commissionRate) {
            this.commissionRate = commissionRate;
        }

        public int getIsChosen() {
            return isChosen;
        }

        public void setIsChosen(int isChosen) {
            this.isChosen = isChosen;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public String getBidEnsurePayTime() {
            return bidEnsurePayTime;
        }

        public void setBidEnsurePayTime(String bidEnsurePayTime) {
            this.bidEnsurePayTime = bidEnsurePayTime;
        }

        public String getBidEnsurePayTimeStr() {
            return bidEnsurePayTimeStr;
        }

        public void setBidEnsurePayTimeStr(String bidEnsurePayTimeStr) {
            this.bidEnsurePayTimeStr = bidEnsurePayTimeStr;
        }

        public String getWinBidTime() {
            return winBidTime;
        }

        public void setWinBidTime(String winBidTime) {
            this.winBidTime = winBidTime;
        }

        public String getWinBidTimeStr() {
            return winBidTimeStr;
        }

        public void setWinBidTimeStr(String winBidTimeStr) {
            this.winBidTimeStr = winBidTimeStr;
        }

        public int getIsPersonal() {
            return isPersonal;
        }

        public void setIsPersonal(int isPersonal) {
            this.isPersonal = isPersonal;
        }

        public OrdersContracts4ServerAppVoBean getOrdersContracts4ServerAppVo() {
            return ordersContracts4ServerAppVo;
        }

        public void setOrdersContracts4ServerAppVo(OrdersContracts4ServerAppVoBean ordersContracts4ServerAppVo) {
            this.ordersContracts4ServerAppVo = ordersContracts4ServerAppVo;
        }

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
        }

        public String getAcceptanceStandardSummary() {
            return acceptanceStandardSummary;
        }

        public void setAcceptanceStandardSummary(String acceptanceStandardSummary) {
            this.acceptanceStandardSummary = acceptanceStandardSummary;
        }

        /**
         * Returns the list itself, so adding or removing through the result changes this bean;
         * null if the list was never set.
         */
        public List<OrdersDetailVosBean> getOrdersDetailVos() {
            return ordersDetailVos;
        }

        public void setOrdersDetailVos(List<OrdersDetailVosBean> ordersDetailVos) {
            this.ordersDetailVos = ordersDetailVos;
        }

        /**
         * Returns the live list in the same way; each element also holds its own attribute list.
         */
        public List<OrdersTemplateContainsAttributesBean> getOrdersTemplateContainsAttributes() {
            return ordersTemplateContainsAttributes;
        }

        public void setOrdersTemplateContainsAttributes(List<OrdersTemplateContainsAttributesBean> ordersTemplateContainsAttributes) {
            this.ordersTemplateContainsAttributes = ordersTemplateContainsAttributes;
        }

        public List<AcceptanceStandardsBean> getAcceptanceStandards() {
            return acceptanceStandards;
        }

        public void setAcceptanceStandards(List<AcceptanceStandardsBean> acceptanceStandards) {
            this.acceptanceStandards = acceptanceStandards;
        }

        /**
         * These lists behave like the fields above, since declaration order has no effect. Each
         * starts as null, not empty, so iterate only after a null check.
         */
        private List<OrdersDetailVosBean> ordersDetailVos;
        private List<OrdersTemplateContainsAttributesBean> ordersTemplateContainsAttributes;
        private List<AcceptanceStandardsBean> acceptanceStandards;

        /**
         * Contact details for the order. Its orderNo is independent of ContentBean.orderNo, and
         * nothing checks that the two match.
         */
        public static class OrdersContracts4ServerAppVoBean extends BaseJsonEntity {

            private String orderNo;
            private String contactsNo;
            private String contacts;
            private String contactsAddr;
            private String contactsPhone;
            private String contactsPost;
            /**
             * An int, so an absent value reads as 0; this class defines no meaning for the values.
             */
            private int contactsSex;
            private String certificateAuthorization;
            /**
             * A plain flag with an is-prefixed getter; the bean itself hides or alters no field
             * based on it.
             */
            private boolean sensitive;

            /**
             * The accessors come in a different order from the fields, which has no effect.
             */
            public String getContactsNo() {
                return contactsNo;
            }

            public void setContactsNo(String contactsNo) {
                this.contactsNo = contactsNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getContactsAddr() {
                return contactsAddr;
            }

            public void setContactsAddr(String contactsAddr) {
                this.contactsAddr = contactsAddr;
            }

            public String getContactsPhone() {
                return contactsPhone;
            }

            public void setContactsPhone(String contactsPhone) {
                this.contactsPhone = contactsPhone;
            }

            public String getContactsPost() {
                return contactsPost;
            }

            public void setContactsPost(String contactsPost) {
                this.contactsPost = contactsPost;
            }

            public int getContactsSex() {
                return contactsSex;
            }

            public void setContactsSex(int contactsSex) {
                this.contactsSex = contactsSex;
            }

            public String getCertificateAuthorization() {
                return certificateAuthorization;
            }

            public void setCertificateAuthorization(String certificateAuthorization) {
                this.certificateAuthorization = certificateAuthorization;
            }

            public boolean isSensitive() {
                return sensitive;
            }

            public void setSensitive(boolean sensitive) {
                this.sensitive = sensitive;
            }
        }

        /**
         * A company record nested under content; like the other nested beans, it only stores
         * values.
         */
        public static class CompanyInfoBean extends BaseJsonEntity {

            private int userId;
            private String creditCode;
            private String companyName;
            private String companyType;
            private int companyScale;
            /**
             * A double amount, subject to the same floating-point rounding as deposit.
             */
            private double regCapital;
            /**
             * regDate and regAddr are Object, so their runtime type depends on what was stored;
             * cast them only after checking.
             */
            private Object regDate;
            private Object regAddr;
            private String lpName;
            /**
             * A separate flag from the contact bean's sensitive field; the two are not kept in
             * sync.
             */
            private boolean sensitive;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCreditCode() {
                return creditCode;
            }

            public void setCreditCode(String creditCode) {
                this.creditCode = creditCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyType() {
                return companyType;
            }

            public void setCompanyType(String companyType) {
                this.companyType = companyType;
            }

            public int getCompanyScale() {
                return companyScale;
            }

            public void setCompanyScale(int companyScale) {
                this.companyScale = companyScale;
            }

            public double getRegCapital() {
                return regCapital;
            }

            public void setRegCapital(double regCapital) {
                this.regCapital = regCapital;
            }

            public Object getRegDate() {
                return regDate;
            }

            public void setRegDate(Object regDate) {
                this.regDate = regDate;
            }

            public Object getRegAddr() {
                return regAddr;
            }

            public void setRegAddr(Object regAddr) {
                this.regAddr = regAddr;
            }

            public String getLpName() {
                return lpName;
            }

            public void setLpName(String lpName) {
                this.lpName = lpName;
            }

            public boolean isSensitive() {
                return sensitive;
            }

            public void setSensitive(boolean sensitive) {
                this.sensitive = sensitive;
            }
        }

        /**
         * One element of ordersDetailVos. It carries its own orderNo, independent of the parent's.
         */
        public static class OrdersDetailVosBean extends BaseJsonEntity {

            private String detailNo;
            private String orderNo;
            private String productNo;
            private String productName;
            /**
             * minPrice and maxPrice are stored independently, and nothing here enforces minPrice
             * <= maxPrice, so a caller displaying a range should not assume their order.
             */
            private double minPrice;
            private double maxPrice;
            /**
             * The three ensure-cash amounts are separate doubles; none is derived from another,
             * and each defaults to 0.0.
             */
            private double userEnsureCash;
            private String productCategory;
            private double serverEnsureCash;
            private double bidEnsureCash;
            private String govCategory;

            public String getDetailNo() {
                return detailNo;
            }

            public void setDetailNo(String detailNo) {
                this.detailNo = detailNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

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

            public double getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(double minPrice) {
                this.minPrice = minPrice;
            }

            public double getMaxPrice() {
                return maxPrice;
            }

            public void setMaxPrice(double maxPrice) {
                this.maxPrice = maxPrice;
            }

            public double getUserEnsureCash() {
                return userEnsureCash;
            }

            public void setUserEnsureCash(double userEnsureCash) {
                this.userEnsureCash = userEnsureCash;
            }

            public String getProductCategory() {
                return productCategory;
            }

            public void setProductCategory(String productCategory) {
                this.productCategory = productCategory;
            }

            public double getServerEnsureCash() {
                return serverEnsureCash;
            }

            public void setServerEnsureCash(double serverEnsureCash) {
                this.serverEnsureCash = serverEnsureCash;
            }

            public double getBidEnsureCash() {
                return bidEnsureCash;
            }

            public void setBidEnsureCash(double bidEnsureCash) {
                this.bidEnsureCash = bidEnsureCash;
            }

            public String getGovCategory() {
                return govCategory;
            }

            public void setGovCategory(String govCategory) {
                this.govCategory = govCategory;
            }
        }

        /**
         * One element of ordersTemplateContainsAttributes. Besides data, it holds expland, the
         * only field in this file given an initial value.
         */
        public static class OrdersTemplateContainsAttributesBean extends BaseJsonEntity {
            /**
             * A boxed Boolean initialized to false, so it is non-null on a new instance.
             * setExpland(null) is accepted, and after that, unboxing the getter's result in a
             * condition throws NullPointerException.
             */
            private Boolean expland=false;

            public Boolean getExpland() {
                return expland;
            }

            public void setExpland(Boolean expland) {
                this.expland = expland;
            }

            /**
             * These fields are declared after the expland accessors; declaration order does not
             * matter.
             */
            private String orderNo;
            private String productNo;
            private String serviceTemplateName;
            private String templateNo;
            /**
             * Only stored; nothing in this file orders the enclosing list by it.
             */
            private int serviceIndex;
            /**
             * Null until it is set; its element type is the nested bean below.
             */
            private List<OrdersAttributeVosBean> ordersAttributeVos;

            public String getTemplateNo() {
                return templateNo;
            }

            public void setTemplateNo(String templateNo) {
                this.templateNo = templateNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getServiceTemplateName() {
                return serviceTemplateName;
            }

            public void setServiceTemplateName(String serviceTemplateName) {
                this.serviceTemplateName = serviceTemplateName;
            }

            public int getServiceIndex() {
                return serviceIndex;
            }

            public void setServiceIndex(int serviceIndex) {
                this.serviceIndex = serviceIndex;
            }

            /**
             * Returns the list as stored, so changes through it affect this bean; null unless it
             * was set.
             */
            public List<OrdersAttributeVosBean> getOrdersAttributeVos() {
                return ordersAttributeVos;
            }

            public void setOrdersAttributeVos(List<OrdersAttributeVosBean> ordersAttributeVos) {
                this.ordersAttributeVos = ordersAttributeVos;
            }

            /**
             * Static nested inside the template bean. It repeats orderNo and templateNo, which
             * nothing here checks against the enclosing template's values.
             */
            public static class OrdersAttributeVosBean extends BaseJsonEntity {

                private String attributeNo;
                private String orderNo;
                private String attributeName;
                private String attributeValue;
                /**
                 * Only stored: no code in this file sorts ordersAttributeVos by sortNo, so a
                 * caller that needs that order must sort the list itself.
                 */
                private int sortNo;
                /**
                 * An int with no defined constants; it reads as 0 if absent.
                 */
                private int attributeSource;
                private String attributePs;
                private String attributeType;
                private String templateNo;

                public String getAttributeNo() {
                    return attributeNo;
                }

                public void setAttributeNo(String attributeNo) {
                    this.attributeNo = attributeNo;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getAttributeName() {
                    return attributeName;
                }

                public void setAttributeName(String attributeName) {
                    this.attributeName = attributeName;
                }

                public String getAttributeValue() {
                    return attributeValue;
                }

                public void setAttributeValue(String attributeValue) {
                    this.attributeValue = attributeValue;
                }

                public int getSortNo() {
                    return sortNo;
                }

                public void setSortNo(int sortNo) {
                    this.sortNo = sortNo;
                }

                public int getAttributeSource() {
                    return attributeSource;
                }

                public void setAttributeSource(int attributeSource) {
                    this.attributeSource = attributeSource;
                }

                public String getAttributePs() {
                    return attributePs;
                }

                public void setAttributePs(String attributePs) {
                    this.attributePs = attributePs;
                }

                public String getAttributeType() {
                    return attributeType;
                }

                public void setAttributeType(String attributeType) {
                    this.attributeType = attributeType;
                }

                public String getTemplateNo() {
                    return templateNo;
                }

                public void setTemplateNo(String templateNo) {
                    this.templateNo = templateNo;
                }
            }
        }

        /**
         * A per-product entry. The same-named type in ProductOrderDetailBean types lastCheckResult
         * as a String, while here it is Object.
         */
        public static class AcceptanceStandardsBean extends BaseJsonEntity {

            private String productNo;
            private String productName;
            /**
             * An Object, so a value of any shape can be stored; check its type before casting.
             */
            private Object lastCheckResult;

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

            public Object getLastCheckResult() {
                return lastCheckResult;
            }

            public void setLastCheckResult(Object lastCheckResult) {
                this.lastCheckResult = lastCheckResult;
            }
        }
    }
}
