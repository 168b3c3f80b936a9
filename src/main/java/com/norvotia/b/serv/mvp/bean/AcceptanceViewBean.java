/*
 * Response model with the same per-item acceptance fields as AcceptanceBean, minus the nested appr
 * info but with a typed picture list. content holds one ContentBean per item. Each item carries a
 * detail number, product name, description, submit and confirm time strings, the int codes
 * orderDetailStatus and isFinish, and a list of OrdersWorkListPictureDtoListBean entries. Each
 * picture entry holds a single picture string.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class AcceptanceViewBean extends BaseDataModleBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String acceptanceDesc;
        private String acceptSubTime;
        private String acceptEnsureTime;
        /**
         * These int codes stay 0 unless set, so a missing value looks the same as code 0.
         */
        private int orderDetailStatus;
        private int isFinish;
        private String detailNo;
        private String productName;
        /**
         * May be null. Each element holds only one picture string.
         */
        private List<OrdersWorkListPictureDtoListBean> ordersWorkListPictureDtoList;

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

        public List<OrdersWorkListPictureDtoListBean> getOrdersWorkListPictureDtoList() {
            return ordersWorkListPictureDtoList;
        }

        public void setOrdersWorkListPictureDtoList(List<OrdersWorkListPictureDtoListBean> ordersWorkListPictureDtoList) {
            this.ordersWorkListPictureDtoList = ordersWorkListPictureDtoList;
        }


        /**
         * Static, unlike the nested info class in AcceptanceBean, so it can be instantiated on its
         * own.
         */
        public static class OrdersWorkListPictureDtoListBean {

            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
