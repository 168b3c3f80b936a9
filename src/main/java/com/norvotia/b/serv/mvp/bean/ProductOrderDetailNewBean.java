/*
 * Models an order-detail response as a tree of plain holders: the outer object carries one
 * ContentBean, which holds the order's own fields plus a contract-contact record, a company record
 * and a list of detail items. Each detail item holds a list of template groups, and each group
 * holds a list of attribute entries. Most accessors pass fields through unchanged, but a few swap
 * null for a fixed default (an empty string, "0" or -1) so display code can use them without null
 * checks. getDownTime is the only derived value, turning the deadline string into milliseconds
 * left.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * The order payload lives in content, which is null until setContent is called or the field is
 * otherwise filled, so callers must check it before reading any order field.
 */
public class ProductOrderDetailNewBean extends BaseDataModleBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Holds one order. Several moments come in pairs, such as createTime and createTimeStr or
     * tenderDeadline and tenderDeadlineStr; the accessors never convert between them, and only
     * tenderDeadlineStr feeds the countdown in getDownTime. Flags such as isChosen, isPersonal and
     * finance are plain ints with no range checks, while quoteStatus and isCare are kept as
     * strings and interpreted by their getters.
     */
    public static class ContentBean extends BaseJsonEntity {
        private String acceptanceTimeStr;
        private String bidEnsurePayTime;
        private String commissionRate;
        private CompanyInfoBean companyInfo;
        private String createTime;
        private String createTimeStr;
        private String dealAddress;
        private String deposit;
        private boolean desensitization;
        private String enterpriseId;
        private String enterpriseName;
        private String enterpriseNo;
        private int finance;
        private String isCare;
        private int isChosen;
        private int isPersonal;
        private String orderBeginTime;
        private String orderBeginTimeStr;
        private int orderKind;
        private String orderMemo;
        private String orderName;
        private String orderNo;
        private String orderStatus;
        private int orderType;
        private OrdersContractsBean ordersContracts;
        /**
         * Null until filled; the getter returns it with no default, so an order without a detail
         * list yields null rather than an empty list.
         */
        private List<OrdersDetailVosBean> ordersDetailVos;
        private int productSaleTotal;
        private int quoteCount;
        private String quoteStatus;
        private String sendAddress;
        private int tenderDays;
        private String tenderDeadline;
        private String tenderDeadlineStr;
        private String winBidTime;

        public String getBidEnsurePayTime() {
            return bidEnsurePayTime;
        }

        public void setBidEnsurePayTime(String bidEnsurePayTime) {
            this.bidEnsurePayTime = bidEnsurePayTime;
        }

        public String getWinBidTime() {
            return winBidTime;
        }

        public void setWinBidTime(String winBidTime) {
            this.winBidTime = winBidTime;
        }

        /**
         * Converts the stored string to an int on each call: null gives -1, so -1 stands for no
         * quote status, and "2" gives 2. An empty or non-numeric string is not caught here, so
         * Integer.parseInt throws NumberFormatException to the caller. The getter returns int
         * while setQuoteStatus takes a String, so the value round-trips only as its decimal text.
         */
        public int getQuoteStatus() {
            return quoteStatus == null ? -1 : Integer.parseInt(quoteStatus);
        }

        public void setQuoteStatus(String quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        /**
         * A missing value reads as "0", so null and an explicit "0" look the same to callers; any
         * other string, including an empty one, is returned as stored.
         */
        public String getIsCare() {
            return isCare == null ? "0" : isCare;
        }

        public void setIsCare(String isCare) {
            this.isCare = isCare;
        }

        public String getAcceptanceTimeStr() {
            return acceptanceTimeStr;
        }

        public void setAcceptanceTimeStr(String acceptanceTimeStr) {
            this.acceptanceTimeStr = acceptanceTimeStr;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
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

        public String getDealAddress() {
            return dealAddress;
        }

        public void setDealAddress(String dealAddress) {
            this.dealAddress = dealAddress;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public boolean isDesensitization() {
            return desensitization;
        }

        public void setDesensitization(boolean desensitization) {
            this.desensitization = desensitization;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        /**
         * Returns an empty string instead of null, so the name can be shown or concatenated
         * directly; a stored null can no longer be told apart from a real empty name.
         */
        public String getEnterpriseName() {
            return enterpriseName != null ? enterpriseName : "";
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public int getFinance() {
            return finance;
        }

        public void setFinance(int finance) {
            this.finance = finance;
        }

        public int getIsChosen() {
            return isChosen;
        }

        public void setIsChosen(int isChosen) {
            this.isChosen = isChosen;
        }

        public int getIsPersonal() {
            return isPersonal;
        }

        public void setIsPersonal(int isPersonal) {
            this.isPersonal = isPersonal;
        }

        public String getOrderBeginTime() {
            return orderBeginTime;
        }

        public void setOrderBeginTime(String orderBeginTime) {
            this.orderBeginTime = orderBeginTime;
        }

        public String getOrderBeginTimeStr() {
            return orderBeginTimeStr;
        }

        public void setOrderBeginTimeStr(String orderBeginTimeStr) {
            this.orderBeginTimeStr = orderBeginTimeStr;
        }

        public int getOrderKind() {
            return orderKind;
        }

        public void setOrderKind(int orderKind) {
            this.orderKind = orderKind;
        }

        public String getOrderMemo() {
            return orderMemo;
        }

        public void setOrderMemo(String orderMemo) {
            this.orderMemo = orderMemo;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * Both nested records stay null when absent and their getters add no default, so chained
         * calls such as getOrdersContracts().getContacts() need a null check on the first step.
         */
        public OrdersContractsBean getOrdersContracts() {
            return ordersContracts;
        }

        public void setOrdersContracts(OrdersContractsBean ordersContracts) {
            this.ordersContracts = ordersContracts;
        }

        public int getProductSaleTotal() {
            return productSaleTotal;
        }

        public void setProductSaleTotal(int productSaleTotal) {
            this.productSaleTotal = productSaleTotal;
        }

        public int getQuoteCount() {
            return quoteCount;
        }

        public void setQuoteCount(int quoteCount) {
            this.quoteCount = quoteCount;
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

        public List<OrdersDetailVosBean> getOrdersDetailVos() {
            return ordersDetailVos;
        }

        public void setOrdersDetailVos(List<OrdersDetailVosBean> ordersDetailVos) {
            this.ordersDetailVos = ordersDetailVos;
        }

        /**
         * Gives the milliseconds left until the tender deadline, read from tenderDeadlineStr as a
         * count of milliseconds since the epoch. For example, a deadline of "90000" read when the
         * clock shows 30000 yields 60000, one minute. A missing, past or unreadable deadline all
         * yield 0, so a caller that stops a countdown at 0 treats them alike.
         */
        public long getDownTime() {
            // TextUtils.isEmpty covers both null and "", so Long.parseLong is not reached with
            // nothing to parse.
            if (TextUtils.isEmpty(tenderDeadlineStr)) {
                return 0;
            }
            try {
                // The deadline is compared directly with System.currentTimeMillis, so it must be
                // in epoch milliseconds; a value in seconds would be far smaller than the clock
                // and come back as 0.
                long closingTime = Long.parseLong(tenderDeadlineStr);
                long nowTime = System.currentTimeMillis();
                // Clamping to 0 keeps the result non-negative, so callers never receive a negative
                // remaining time once the deadline has passed.
                if (closingTime < nowTime) {
                    return 0;
                }
                // The result is measured from that same single clock reading.
                return closingTime - nowTime;
            } catch (Exception e) {
                // Any failure, such as a non-numeric string like "abc" making Long.parseLong
                // throw, is only printed as a stack trace and turned into 0, the same answer as an
                // expired deadline.
                e.printStackTrace();
                return 0;
            }
        }

        /**
         * Contact details attached to the order's contract. Three getters (contacts, contactsAddr,
         * contactsPhone) substitute an empty string for null; the rest return whatever is stored,
         * possibly null. contactsSex is a raw int with no mapping in this class.
         */
        public static class OrdersContractsBean extends BaseJsonEntity {
            private String certificateAuthorization;
            private String contacts;
            private String contactsAddr;
            private String contactsNo;
            private String contactsPhone;
            private String contactsPost;
            private int contactsSex;
            private String orderNo;
            private boolean sensitive;

            public String getCertificateAuthorization() {
                return certificateAuthorization;
            }

            public void setCertificateAuthorization(String certificateAuthorization) {
                this.certificateAuthorization = certificateAuthorization;
            }

            /**
             * Null becomes an empty string here and in the address and phone getters below, so
             * those three values can be displayed or concatenated directly.
             */
            public String getContacts() {
                return contacts != null ? contacts : "";
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getContactsAddr() {
                return contactsAddr != null ? contactsAddr : "";
            }

            public void setContactsAddr(String contactsAddr) {
                this.contactsAddr = contactsAddr;
            }

            /**
             * Unlike its neighbours, contactsNo has no null default and can return null.
             */
            public String getContactsNo() {
                return contactsNo;
            }

            public void setContactsNo(String contactsNo) {
                this.contactsNo = contactsNo;
            }

            public String getContactsPhone() {
                return contactsPhone !=null?contactsPhone:"";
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

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public boolean isSensitive() {
                return sensitive;
            }

            public void setSensitive(boolean sensitive) {
                this.sensitive = sensitive;
            }
        }

        /**
         * Company record for the order: a name, a user id and a sensitive flag, all returned
         * exactly as stored with no null defaults, unlike the contact getters above.
         */
        public static class CompanyInfoBean extends BaseJsonEntity {
            private String companyName;
            private boolean sensitive;
            private String userId;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public boolean isSensitive() {
                return sensitive;
            }

            public void setSensitive(boolean sensitive) {
                this.sensitive = sensitive;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * One product line of the order. Besides the product and cash fields, which are returned
         * as stored strings, it holds a list of template groups and a local expand flag that
         * starts at false.
         */
        public static class OrdersDetailVosBean extends BaseJsonEntity {
            private String acceptanceStandard;
            private String acceptanceStandardSummary;
            private String bidEnsureCash;
            private String detailNo;
            private List<OTCABean> ordersTemplateContainsAttributes;
            private String productCategory;
            private String productName;
            private String productNo;
            private int productSaleTotal;
            private String serverEnsureCash;
            private String userEnsureCash;
            /**
             * Boxed Boolean initialised to false, so a freshly built item reads as collapsed;
             * because the type is boxed, setIsExpland(null) is accepted and getIsExpland would
             * then return null, which throws NullPointerException if unboxed into a boolean.
             */
            private Boolean expland = false;

            public String getServerEnsureCash() {
                return serverEnsureCash;
            }

            public void setServerEnsureCash(String serverEnsureCash) {
                this.serverEnsureCash = serverEnsureCash;
            }

            public String getUserEnsureCash() {
                return userEnsureCash;
            }

            public void setUserEnsureCash(String userEnsureCash) {
                this.userEnsureCash = userEnsureCash;
            }

            public String getBidEnsureCash() {
                return bidEnsureCash;
            }

            public void setBidEnsureCash(String bidEnsureCash) {
                this.bidEnsureCash = bidEnsureCash;
            }

            public Boolean getIsExpland() {
                return expland;
            }

            public void setIsExpland(Boolean isExpland) {
                this.expland = isExpland;
            }

            public String getAcceptanceStandardSummary() {
                return acceptanceStandardSummary;
            }

            public void setAcceptanceStandardSummary(String acceptanceStandardSummary) {
                this.acceptanceStandardSummary = acceptanceStandardSummary;
            }

            public String getDetailNo() {
                return detailNo;
            }

            public void setDetailNo(String detailNo) {
                this.detailNo = detailNo;
            }

            public String getProductCategory() {
                return productCategory;
            }

            public void setProductCategory(String productCategory) {
                this.productCategory = productCategory;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public int getProductSaleTotal() {
                return productSaleTotal;
            }

            public void setProductSaleTotal(int productSaleTotal) {
                this.productSaleTotal = productSaleTotal;
            }

            /**
             * The accessor pair is named in the plural while the field is acceptanceStandard; null
             * comes back as an empty string, and the value is a single string, not a list of
             * AcceptanceStandardsBean.
             */
            public String getAcceptanceStandards() {
                return acceptanceStandard != null ? acceptanceStandard : "";
            }

            public void setAcceptanceStandards(String acceptanceStandards) {
                this.acceptanceStandard = acceptanceStandards;
            }

            /**
             * Returns the stored list itself, possibly null, and makes no copy, so changes to the
             * returned list change this item. The getter and setter shorten the field name, so a
             * search for ordersTemplateContainsAttributes finds only the field.
             */
            public List<OTCABean> getOTCAttributes() {
                return ordersTemplateContainsAttributes;
            }

            public void setOTCAttributes(List<OTCABean> ordersTemplateContainsAttributes) {
                this.ordersTemplateContainsAttributes = ordersTemplateContainsAttributes;
            }

            /**
             * Plain holder for a product's last check result alongside its product number and
             * name, with pass-through accessors.
             */
            public static class AcceptanceStandardsBean extends BaseJsonEntity {
                private String lastCheckResult;
                private String productName;
                private String productNo;

                public String getLastCheckResult() {
                    return lastCheckResult;
                }

                public void setLastCheckResult(String lastCheckResult) {
                    this.lastCheckResult = lastCheckResult;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }
            }

            /**
             * One template group within a detail item: it names its order, product and template,
             * carries an int serviceIndex and a template name, and owns the list of attribute
             * entries.
             */
            public static class OTCABean extends BaseJsonEntity {
                private String orderNo;
                private String productNo;
                private int serviceIndex;
                private String serviceTemplateName;
                private String templateNo;
                private List<OAVosBean> ordersAttributeVos;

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

                public int getServiceIndex() {
                    return serviceIndex;
                }

                public void setServiceIndex(int serviceIndex) {
                    this.serviceIndex = serviceIndex;
                }

                public String getServiceTemplateName() {
                    return serviceTemplateName;
                }

                public void setServiceTemplateName(String serviceTemplateName) {
                    this.serviceTemplateName = serviceTemplateName;
                }

                public String getTemplateNo() {
                    return templateNo;
                }

                public void setTemplateNo(String templateNo) {
                    this.templateNo = templateNo;
                }

                /**
                 * As with getOTCAttributes, the list is handed back as stored, null included, and
                 * the accessor name is shorter than the field ordersAttributeVos.
                 */
                public List<OAVosBean> getOAVos() {
                    return ordersAttributeVos;
                }

                public void setOAVos(List<OAVosBean> ordersAttributeVos) {
                    this.ordersAttributeVos = ordersAttributeVos;
                }

                /**
                 * A single attribute row of a template group. Name and value default to an empty
                 * string when null; attributePs, the ids and the int fields attributeSource,
                 * attributeType and sortNo pass through unchanged, and nothing here sorts rows by
                 * sortNo.
                 */
                public static class OAVosBean extends BaseJsonEntity {
                    private String attributeName;
                    private String attributeNo;
                    private String attributePs;
                    private int attributeSource;
                    private int attributeType;
                    private String attributeValue;
                    private String orderNo;
                    private int sortNo;
                    private String templateNo;

                    public String getAttributeName() {
                        return attributeName != null ? attributeName : "";
                    }

                    public void setAttributeName(String attributeName) {
                        this.attributeName = attributeName;
                    }

                    public String getAttributeNo() {
                        return attributeNo;
                    }

                    public void setAttributeNo(String attributeNo) {
                        this.attributeNo = attributeNo;
                    }

                    public String getAttributePs() {
                        return attributePs;
                    }

                    public void setAttributePs(String attributePs) {
                        this.attributePs = attributePs;
                    }

                    public int getAttributeSource() {
                        return attributeSource;
                    }

                    public void setAttributeSource(int attributeSource) {
                        this.attributeSource = attributeSource;
                    }

                    public int getAttributeType() {
                        return attributeType;
                    }

                    public void setAttributeType(int attributeType) {
                        this.attributeType = attributeType;
                    }

                    public String getAttributeValue() {
                        return attributeValue != null ? attributeValue : "";
                    }

                    public void setAttributeValue(String attributeValue) {
                        this.attributeValue = attributeValue;
                    }

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public void setOrderNo(String orderNo) {
                        this.orderNo = orderNo;
                    }

                    public int getSortNo() {
                        return sortNo;
                    }

                    public void setSortNo(int sortNo) {
                        this.sortNo = sortNo;
                    }

                    public String getTemplateNo() {
                        return templateNo;
                    }

                    public void setTemplateNo(String templateNo) {
                        this.templateNo = templateNo;
                    }
                }
            }
        }
    }
}
