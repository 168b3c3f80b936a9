/*
 * Response model for acceptance data: content holds one ContentBean per item, beside whatever
 * BaseDataModleBean carries. Each item gives a detail number, product name, acceptance
 * description, submit and confirm time strings, two int codes and an optional nested
 * ApprAcceptanceInfoBean. The nested bean has its own apprStatus, apprDesc and time strings. Every
 * value sits behind a plain get/set pair, with no parsing or defaults. The picture list is typed
 * as a bare Object, so its shape depends on whoever fills it.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class AcceptanceBean extends BaseDataModleBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static, so items can be created without an enclosing AcceptanceBean.
     */
    public static class ContentBean {

        private String acceptanceDesc;
        private String acceptSubTime;
        private String acceptEnsureTime;
        /**
         * orderDetailStatus and isFinish are raw int codes with no mapping here. They stay 0
         * unless set, so 0 cannot be told apart from a missing value.
         */
        private int orderDetailStatus;
        private int isFinish;
        /**
         * Declared as Object, so callers must check its runtime type before use.
         * AcceptanceViewBean declares the same field as a typed list of picture entries.
         */
        private Object ordersWorkListPictureDtoList;
        /**
         * Null unless set; the getter does not create one.
         */
        private ApprAcceptanceInfoBean apprAcceptanceInfo;
        private String detailNo;
        private String productName;

        public ApprAcceptanceInfoBean getApprAcceptanceInfo() {
            return apprAcceptanceInfo;
        }

        public void setApprAcceptanceInfo(ApprAcceptanceInfoBean apprAcceptanceInfo) {
            this.apprAcceptanceInfo = apprAcceptanceInfo;
        }

        public String getDetailNo() {
            return detailNo;
        }

        public void setDetailNo(String detailNo) {
            this.detailNo = detailNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getAcceptanceDesc() {
            return acceptanceDesc;
        }

        public void setAcceptanceDesc(String acceptanceDesc) {
            this.acceptanceDesc = acceptanceDesc;
        }


        public String getAcceptSubTime() {
            return acceptSubTime;
        }

        public void setAcceptSubTime(String acceptSubTime) {
            this.acceptSubTime = acceptSubTime;
        }

        public String getAcceptEnsureTime() {
            return acceptEnsureTime;
        }

        public void setAcceptEnsureTime(String acceptEnsureTime) {
            this.acceptEnsureTime = acceptEnsureTime;
        }

        public int getOrderDetailStatus() {
            return orderDetailStatus;
        }

        public void setOrderDetailStatus(int orderDetailStatus) {
            this.orderDetailStatus = orderDetailStatus;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public Object getOrdersWorkListPictureDtoList() {
            return ordersWorkListPictureDtoList;
        }

        public void setOrdersWorkListPictureDtoList(Object ordersWorkListPictureDtoList) {
            this.ordersWorkListPictureDtoList = ordersWorkListPictureDtoList;
        }



        /**
         * Non-static inner class, so every instance is tied to an enclosing ContentBean. It cannot
         * be built with a plain new ApprAcceptanceInfoBean() outside one.
         */
        public class ApprAcceptanceInfoBean {
            private String subTime;
            private String apprDesc;
            /**
             * apprStatus is an int code with no mapping here. subTime and apprTime are kept as
             * text and never parsed.
             */
            private int apprStatus;
            private String apprTime;

            public String getApprDesc() {
                return apprDesc;
            }

            public void setApprDesc(String apprDesc) {
                this.apprDesc = apprDesc;
            }

            public int getApprStatus() {
                return apprStatus;
            }

            public void setApprStatus(int apprStatus) {
                this.apprStatus = apprStatus;
            }

            public String getApprTime() {
                return apprTime;
            }

            public void setApprTime(String apprTime) {
                this.apprTime = apprTime;
            }

            public String getSubTime() {
                return subTime;
            }

            public void setSubTime(String subTime) {
                this.subTime = subTime;
            }
        }

    }
}
