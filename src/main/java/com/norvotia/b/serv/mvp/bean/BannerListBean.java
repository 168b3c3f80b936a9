/*
 * Response bean for banner slots: the content list holds one ContentBean per slot, and each slot
 * carries its own list of AdvertDataBean entries. The inherited msg and code sit beside the list.
 * Data flows one way: the payload fills the fields through the setters, and callers read them back
 * unchanged through the getters. No getter here filters, sorts or validates anything, so slot
 * order and advert order are whatever the payload supplied.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * Adds the slot list to the msg and code envelope inherited from BaseDataModleBean.
 */
public class BannerListBean extends BaseDataModleBean {

    /**
     * This is null until setContent is called, so callers must check for null before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Describes one slot. Nothing here checks positionSort or advertMax against advertList, so a
     * list longer than advertMax is stored as is.
     */
    public static class ContentBean {
        private String positionNo;
        private int advertMax;
        private int positionSort;
        /**
         * Stored as the reference passed to the setter, so later changes to that list show through
         * the getter.
         */
        private List<AdvertDataBean> advertList;

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public int getAdvertMax() {
            return advertMax;
        }

        public void setAdvertMax(int advertMax) {
            this.advertMax = advertMax;
        }

        public int getPositionSort() {
            return positionSort;
        }

        public void setPositionSort(int positionSort) {
            this.positionSort = positionSort;
        }

        public List<AdvertDataBean> getAdvertList() {
            return advertList;
        }

        public void setAdvertList(List<AdvertDataBean> advertList) {
            this.advertList = advertList;
        }

        /**
         * Describes one advert. The field comments hold the meanings of operation, jumpType and
         * presentationConditions, and the block above them shows a sample payload.
         */
        public static class AdvertDataBean {


            /**
             * operation : 0
             * jumpType : 1
             * pictureJump :
             * title :
             * presentationConditions : 0
             * countdownTime : 3
             * isJump : 0
             * effectiveBeginTime : 1529683200000
             * effectiveEndTime : 4861420800000
             */

            /**
             * 操作 0领券，1 签到
             * */
            private int operation;
            /**
             * 广告跳转 类型 0 无跳转 1原生页面跳转 2 跳转外部网址
             * */
            private int jumpType;
            /**
             * 广告跳转地址
             * */
            private String pictureJump;
            /**
             * 广告标题
             * */
            private String title;
            /**
             * 广告图片地址
             * */
            private String picturePath;
            /**
             * 同一用户每日展示次数
             * */
            private int presentationConditions;
            /**
             * 倒计时
             * */
            private int countdownTime;
            /**
             * The sample payload gives isJump as 0. No code here reads this value or ties it to
             * jumpType.
             */
            private int isJump;
            /**
             * The sample shows a long number for this field, but it is stored as a String and
             * never parsed here. Callers must convert it before comparing times.
             */
            private String effectiveBeginTime;
            /**
             * Like effectiveBeginTime, this is held as raw text. Any check that the advert is
             * within its time window belongs to the caller.
             */
            private String effectiveEndTime;

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getOperation() {
                return operation;
            }

            public void setOperation(int operation) {
                this.operation = operation;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getPictureJump() {
                return pictureJump;
            }

            public void setPictureJump(String pictureJump) {
                this.pictureJump = pictureJump;
            }

            public int getPresentationConditions() {
                return presentationConditions;
            }

            public void setPresentationConditions(int presentationConditions) {
                this.presentationConditions = presentationConditions;
            }

            public int getCountdownTime() {
                return countdownTime;
            }

            public void setCountdownTime(int countdownTime) {
                this.countdownTime = countdownTime;
            }

            public int getIsJump() {
                return isJump;
            }

            public void setIsJump(int isJump) {
                this.isJump = isJump;
            }

            public String getEffectiveBeginTime() {
                return effectiveBeginTime;
            }

            public void setEffectiveBeginTime(String effectiveBeginTime) {
                this.effectiveBeginTime = effectiveBeginTime;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public void setEffectiveEndTime(String effectiveEndTime) {
                this.effectiveEndTime = effectiveEndTime;
            }
        }
    }
}
