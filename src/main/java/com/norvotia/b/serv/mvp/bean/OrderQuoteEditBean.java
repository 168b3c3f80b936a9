/*
 * Carries the data for editing a quote: order-level money and overdue terms, a list of product
 * quotes, and under each product a list of fee items. All three levels extend BaseJsonEntity. Most
 * money values are kept as the text received, and no method here calculates with them. Each
 * product also carries two client-side flags, for expansion and for whether its details were
 * fetched. Many getters on the fee items and some on the order map null to an empty string so
 * callers can show the value directly. Other getters can still return null.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * Getters return fields as stored, except getOverduFine and getOverduComplete, which turn null
 * into an empty string.
 */
public class OrderQuoteEditBean extends BaseJsonEntity {


    /**
     * overduCycle : 2018-11-19,2018-11-26
     * overduFine : 1
     * overduMemo : 逾期扣罚理由
     * overduComplete : 0
     * deposit : 345
     * commissionRate : 6.00
     * orderTotalPrice : 100
     * realIncomeStr : ￥9
     * saveProductQuoteDtos : [{"productName":"立面表皮拆卸","productNo":"13","quoteAmount":222.0,"quoteContent":null,"userEnsureCash":"12.00","bidEnsureCash":"10.00","serverEnsureCash":"5.00","detailNo":"e6e05a841ef29096be72192718732ed7","soItemQuoteDtoList":[]},{"productName":"立面表皮拆卸","productNo":"14","quoteAmount":1.0,"quoteContent":null,"userEnsureCash":"12.00","bidEnsureCash":"10.00","serverEnsureCash":"5.00","detailNo":"de19c0f365dc9f3e064922f31f3e8348","soItemQuoteDtoList":[]}]
     */

    private String orderNo;
    private String orderCommitInfo;
    private String platformServiceFee;
    /**
     * The sample shows two dates joined by a comma in one string. Nothing here splits or checks
     * them.
     */
    private String overduCycle;
    /**
     * Read through getOverduFine, which maps only null to ""; an empty string passes through
     * unchanged.
     */
    private String overduFine;
    private String orderName;
    private String overduMemo;
    private String overduComplete;
    private String deposit;
    /**
     * Kept as text such as the sampled "6.00"; no rate is applied to any amount in this class.
     */
    private String commissionRate;
    private String orderTotalPrice;
    /**
     * The sample value includes a currency sign, so this is display text rather than a number to
     * parse as is.
     */
    private String realIncomeStr;
    private String taxFee;
    private String orderRemark;
    /**
     * Stays 0 when never set, which is outside the two values the comment lists.
     */
    private int orderKind; //方案设计传1 造价预算传2
    /**
     * Null until set. The getter returns this same list object, so changes made through it change
     * this bean.
     */
    private List<SaveProductQuoteDto> saveProductQuoteDtos;
    /**
     * Starts true, so a bean whose value is never set reports true from isTuiJina.
     */
    private boolean isTuiJina = true;//收据是否可以推金牛（true可以推）

    public boolean isTuiJina() {
        return isTuiJina;
    }

    public void setTuiJina(boolean tuiJina) {
        isTuiJina = tuiJina;
    }

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderCommitInfo() {
        return orderCommitInfo;
    }

    public void setOrderCommitInfo(String orderCommitInfo) {
        this.orderCommitInfo = orderCommitInfo;
    }

    public String getPlatformServiceFee() {
        return platformServiceFee;
    }

    public void setPlatformServiceFee(String platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getRealIncomeStr() {
        return realIncomeStr;
    }

    public void setRealIncomeStr(String realIncomeStr) {
        this.realIncomeStr = realIncomeStr;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getOverduCycle() {
        return overduCycle;
    }

    public void setOverduCycle(String overduCycle) {
        this.overduCycle = overduCycle;
    }

    /**
     * Only null is replaced; unlike getOverduMemo, this getter never returns null.
     */
    public String getOverduFine() {
        return overduFine == null ? "" : overduFine;
    }

    public void setOverduFine(String overduFine) {
        this.overduFine = overduFine;
    }

    public String getOverduMemo() {
        return overduMemo;
    }

    public void setOverduMemo(String overduMemo) {
        this.overduMemo = overduMemo;
    }

    /**
     * Same null-to-empty rule as getOverduFine.
     */
    public String getOverduComplete() {
        return overduComplete == null ? "" : overduComplete;
    }

    public void setOverduComplete(String overduComplete) {
        this.overduComplete = overduComplete;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * May return null, or the live list that other code can modify.
     */
    public List<SaveProductQuoteDto> getSaveProductQuoteDtos() {
        return saveProductQuoteDtos;
    }

    public void setSaveProductQuoteDtos(List<SaveProductQuoteDto> saveProductQuoteDtos) {
        this.saveProductQuoteDtos = saveProductQuoteDtos;
    }

    /**
     * Covers only the overdue fields, deposit, commission rate, totals, real income and the
     * product list. The product list part prints each SaveProductQuoteDto through its own
     * toString. The order number, names, fees, remark, kind and isTuiJina flag do not appear.
     */
    @Override
    public String toString() {
        return "OrderQuoteEditBean{" +
                "overduCycle='" + overduCycle + '\'' +
                ", overduFine='" + overduFine + '\'' +
                ", overduMemo='" + overduMemo + '\'' +
                ", overduComplete='" + overduComplete + '\'' +
                ", deposit='" + deposit + '\'' +
                ", commissionRate='" + commissionRate + '\'' +
                ", orderTotalPrice='" + orderTotalPrice + '\'' +
                ", realIncomeStr='" + realIncomeStr + '\'' +
                ", saveProductQuoteDtos=" + saveProductQuoteDtos +
                '}';
    }

    /**
     * One product line of the quote. The amount is a double, unlike the cash fields, which stay as
     * text such as "12.00".
     */
    public static class SaveProductQuoteDto extends BaseJsonEntity {
        /**
         * productName : 立面表皮拆卸
         * productNo : 13
         * quoteAmount : 222.0
         * quoteContent : null
         * userEnsureCash : 12.00
         * bidEnsureCash : 10.00
         * serverEnsureCash : 5.00
         * detailNo : e6e05a841ef29096be72192718732ed7
         * soItemQuoteDtoList : []
         */
        private String productName;
        private String productNo;
        /**
         * Reads 0.0 when never set, the same as a real zero quote.
         */
        private double quoteAmount;
        private String quoteContent;
        private String userEnsureCash;
        private String bidEnsureCash;
        private String serverEnsureCash;
        private String detailNo;

        /**
         * Holds this product's fee items. It may be an empty list, as in the sample, or null if
         * never set.
         */
        private List<SOItemQuoteDto> soItemQuoteDtoList;
        /**
         * Not in the sample payload; it starts false and changes only through setExpand.
         */
        private boolean expand = false;//是否展开
        /**
         * Starts false and changes only through setGetNetData. Setting expand does not set this
         * flag, so callers must update each flag themselves.
         */
        private boolean isGetNetData = false; //是否已经从接口获取详情数据


        public String getBidEnsureCash() {
            return bidEnsureCash;
        }

        public void setBidEnsureCash(String bidEnsureCash) {
            this.bidEnsureCash = bidEnsureCash;
        }

        public boolean isGetNetData() {
            return isGetNetData;
        }

        public void setGetNetData(boolean getNetData) {
            isGetNetData = getNetData;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getUserEnsureCash() {
            return userEnsureCash;
        }

        public void setUserEnsureCash(String userEnsureCash) {
            this.userEnsureCash = userEnsureCash;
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

        /**
         * Returns the primitive value, so a missing amount shows as 0.0 rather than null.
         */
        public double getQuoteAmount() {
            return quoteAmount;
        }

        public void setQuoteAmount(double quoteAmount) {
            this.quoteAmount = quoteAmount;
        }

        public String getQuoteContent() {
            return quoteContent;
        }

        public void setQuoteContent(String quoteContent) {
            this.quoteContent = quoteContent;
        }

        public String getServerEnsureCash() {
            return serverEnsureCash;
        }

        public void setServerEnsureCash(String serverEnsureCash) {
            this.serverEnsureCash = serverEnsureCash;
        }

        public String getDetailNo() {
            return detailNo;
        }

        public void setDetailNo(String detailNo) {
            this.detailNo = detailNo;
        }

        public List<SOItemQuoteDto> getSoItemQuoteDtoList() {
            return soItemQuoteDtoList;
        }

        public void setSoItemQuoteDtoList(List<SOItemQuoteDto> soItemQuoteDtoList) {
            this.soItemQuoteDtoList = soItemQuoteDtoList;
        }

        /**
         * Prints quoteAmount inside single quotes, so 222.0 appears as '222.0'. It also includes
         * both client flags and nests each fee item's toString.
         */
        @Override
        public String toString() {
            return "SaveProductQuoteDto{" +
                    "productName='" + productName + '\'' +
                    ", productNo='" + productNo + '\'' +
                    ", quoteAmount='" + quoteAmount + '\'' +
                    ", quoteContent='" + quoteContent + '\'' +
                    ", userEnsureCash='" + userEnsureCash + '\'' +
                    ", bidEnsureCash='" + bidEnsureCash + '\'' +
                    ", serverEnsureCash='" + serverEnsureCash + '\'' +
                    ", detailNo='" + detailNo + '\'' +
                    ", soItemQuoteDtoList=" + soItemQuoteDtoList +
                    ", expand=" + expand +
                    ", isGetNetData=" + isGetNetData +
                    '}';
        }

        /**
         * One fee item under a product. Every String getter here turns null into "", so a view can
         * bind the result without a null check.
         */
        public static class SOItemQuoteDto extends BaseJsonEntity {
            /**
             * chargeName : 运输
             * totleprice : 12
             * unitValue : 1
             * unit : 次
             * price : 12
             * feeDesc : qweqwe
             * quoItemType :  费用类型 1-吊车费 2-运输费 3-施工材料费 4-其他
             */

            private String chargeName;
            /**
             * Stored as given. In the sample, the values are 12 = 1 × 12 with unitValue and price,
             * but no method here derives it from them.
             */
            private String totleprice;
            private String unitValue;
            private String unit;
            private String price;
            private String feeDesc;
            /**
             * Reads 0 when never set, which is none of the codes listed in the comment above.
             */
            private int quoItemType;
            /**
             * Defaults to 0 when never set.
             */
            private int fromType = 0;//0固定值，1可变化的值
            private String count;

            /**
             * The null-to-empty rule applies on read only; the field itself can still be null.
             */
            public String getCount() {
                return count != null ? count : "";
            }

            public void setCount(String count) {
                this.count = count;
            }

            public int getFromType() {
                return fromType;
            }

            public void setFromType(int fromType) {
                this.fromType = fromType;
            }

            public String getChargeName() {
                return chargeName != null ? chargeName : "";
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public String getTotleprice() {
                return totleprice != null ? totleprice : "";
            }

            public void setTotleprice(String totleprice) {
                this.totleprice = totleprice;
            }

            public String getUnitValue() {
                return unitValue != null ? unitValue : "";
            }

            public void setUnitValue(String unitValue) {
                this.unitValue = unitValue;
            }

            public String getUnit() {
                return unit != null ? unit : "";
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPrice() {
                return price != null ? price : "";
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getFeeDesc() {
                return feeDesc != null ? feeDesc : "";
            }

            public void setFeeDesc(String feeDesc) {
                this.feeDesc = feeDesc;
            }

            public int getQuoItemType() {
                return quoItemType;
            }

            public void setQuoItemType(int quoItemType) {
                this.quoItemType = quoItemType;
            }

            /**
             * Prints the raw fields, so a null shows as null here even though the getters would
             * return "".
             */
            @Override
            public String toString() {
                return "SOItemQuoteDto{" +
                        "chargeName='" + chargeName + '\'' +
                        ", totleprice='" + totleprice + '\'' +
                        ", unitValue='" + unitValue + '\'' +
                        ", unit='" + unit + '\'' +
                        ", price='" + price + '\'' +
                        ", feeDesc='" + feeDesc + '\'' +
                        ", quoItemType=" + quoItemType +
                        ", fromType=" + fromType +
                        ", count='" + count + '\'' +
                        '}';
            }
        }


    }
}
