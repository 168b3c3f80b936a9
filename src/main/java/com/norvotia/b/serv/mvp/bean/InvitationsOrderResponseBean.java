/*
 * Nests a page of orders as content, then a data list of DataBean rows, each row holding read-only
 * order fields.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 我邀请的服务商中标的订单 (分页)
 */
public class InvitationsOrderResponseBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        /**
         * data is not initialised here, so it stays null until set and callers need a null check
         * before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends BaseJsonEntity {
            private String customerName;
            private String orderName;
            /**
             * completeDays and totalQuoteCash are strings, not numbers.
             */
            private String completeDays;
            private String winBidTimeStr;
            private String totalQuoteCash;
            /**
             * workStatus is an int that Constant.ORDER.getWorkStatus can turn into a label; values
             * outside 0 to 6 give an empty string there.
             */
            private int workStatus;
            private String orderNo;

            public String getCustomerName() {
                return customerName;
            }

            public String getOrderName() {
                return orderName;
            }

            public String getCompleteDays() {
                return completeDays;
            }

            public String getWinBidTimeStr() {
                return winBidTimeStr;
            }

            public String getTotalQuoteCash() {
                return totalQuoteCash;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
