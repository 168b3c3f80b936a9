/*
 * Data holder for one response that describes a quote. It has one ContentBean with the quote's
 * totals, fees, tax, earnings, deposit, completion days and overdue terms, plus a list of
 * products. Each product holds its own list of fee lines with name, unit and price. Every type
 * here only has fields with getters and setters and makes no checks, so an unset number reads as
 * 0, an unset string or list reads as null, and ZBFNInfoAdapter must allow for nulls when it shows
 * the nested lists.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;

import java.util.List;

public class ZBFNBean extends BaseDataModleBean {
    /**
     * Null until setContent is called; callers reading totals must check it first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Holds the money figures as double, but commissionRate, completeDays, overduCycle and
     * transferStatus are int, so a fractional value set through these setters cannot be stored in
     * them.
     */
    public static class ContentBean {
        private double totalQuoteCash;
        private int commissionRate;
        private double taxRate;
        private double platFee;
        private double taxes;
        private double expectedEarnings;
        private double serverEnsureCash;
        private int completeDays;
        private double overduFine;
        private int overduCycle;
        private String overduMemo;
        /**
         * Typed as Object, so a caller must check its runtime type before using it.
         */
        private Object overduPromise;
        private int transferStatus;
        /**
         * Each entry becomes one row of ZBFNInfoAdapter; the getter returns the stored list
         * itself, so changes made through it show up here.
         */
        private List<QuoteDetail4TransferSBCVoListBean> quoteDetail4TransferSBCVoList;

        public double getTotalQuoteCash() {
            return totalQuoteCash;
        }

        public void setTotalQuoteCash(double totalQuoteCash) {
            this.totalQuoteCash = totalQuoteCash;
        }

        public int getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(int commissionRate) {
            this.commissionRate = commissionRate;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(double taxRate) {
            this.taxRate = taxRate;
        }

        public double getPlatFee() {
            return platFee;
        }

        public void setPlatFee(double platFee) {
            this.platFee = platFee;
        }

        public double getTaxes() {
            return taxes;
        }

        public void setTaxes(double taxes) {
            this.taxes = taxes;
        }

        public double getExpectedEarnings() {
            return expectedEarnings;
        }

        public void setExpectedEarnings(double expectedEarnings) {
            this.expectedEarnings = expectedEarnings;
        }

        public double getServerEnsureCash() {
            return serverEnsureCash;
        }

        public void setServerEnsureCash(double serverEnsureCash) {
            this.serverEnsureCash = serverEnsureCash;
        }

        public int getCompleteDays() {
            return completeDays;
        }

        public void setCompleteDays(int completeDays) {
            this.completeDays = completeDays;
        }

        public double getOverduFine() {
            return overduFine;
        }

        public void setOverduFine(double overduFine) {
            this.overduFine = overduFine;
        }

        public int getOverduCycle() {
            return overduCycle;
        }

        public void setOverduCycle(int overduCycle) {
            this.overduCycle = overduCycle;
        }

        public String getOverduMemo() {
            return overduMemo;
        }

        public void setOverduMemo(String overduMemo) {
            this.overduMemo = overduMemo;
        }

        public Object getOverduPromise() {
            return overduPromise;
        }

        public void setOverduPromise(Object overduPromise) {
            this.overduPromise = overduPromise;
        }

        public int getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(int transferStatus) {
            this.transferStatus = transferStatus;
        }

        public List<QuoteDetail4TransferSBCVoListBean> getQuoteDetail4TransferSBCVoList() {
            return quoteDetail4TransferSBCVoList;
        }

        public void setQuoteDetail4TransferSBCVoList(List<QuoteDetail4TransferSBCVoListBean> quoteDetail4TransferSBCVoList) {
            this.quoteDetail4TransferSBCVoList = quoteDetail4TransferSBCVoList;
        }

        /**
         * One product in the quote; ZBFNInfoAdapter shows productName as the row title and hands
         * quoteFee4TransferVoList to a nested list.
         */
        public static class QuoteDetail4TransferSBCVoListBean {
            private String productName;
            private List<QuoteFee4TransferVoListBean> quoteFee4TransferVoList;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public List<QuoteFee4TransferVoListBean> getQuoteFee4TransferVoList() {
                return quoteFee4TransferVoList;
            }

            public void setQuoteFee4TransferVoList(List<QuoteFee4TransferVoListBean> quoteFee4TransferVoList) {
                this.quoteFee4TransferVoList = quoteFee4TransferVoList;
            }

            /**
             * One fee line for a product, shown by ZFNItemAdapter; price is a plain double with no
             * currency or rounding applied here.
             */
            public static class QuoteFee4TransferVoListBean {
                private String chargeName;
                private String unit;
                private double price;

                public String getChargeName() {
                    return chargeName;
                }

                public void setChargeName(String chargeName) {
                    this.chargeName = chargeName;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
