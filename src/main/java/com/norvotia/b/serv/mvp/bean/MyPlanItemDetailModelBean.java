/*
 * Plan detail: content holds the plan's order link, schedule, overdue state and outcome.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class MyPlanItemDetailModelBean extends BaseDataModleBean {

    public Content content;

    public static class Content extends BaseJsonEntity {
        public String planId;
        public String userId;
        public String endTime;
        public String finishTime;
        public String isOverdue;
        public String overdueDay;
        public String planLevel;
        public String orderNo;
        public String orderTitle;
        public String planTitle;
        public String taskMemo;
        /**
         * planPic sits alongside planPicList, and outCome and outComeUrl sit alongside
         * comePicList. Each pair arrives separately from the payload and is not derived here.
         */
        public String planPic;
        public String outCome;
        public String outComeUrl;
        public String startTime;
        public String customInfo;
        public List<String> planPicList;
        public List<String> comePicList;
    }
}
