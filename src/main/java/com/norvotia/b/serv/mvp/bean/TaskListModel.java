/*
 * Task page response whose content holds three lists of one row type: plans for the chosen date,
 * overdue plans and finished plans. Each row has an id, an int status, an order number and title,
 * a memo and a come text. status is the only field with a setter, so a row's status can change in
 * place without refetching. This PlanListBean is a separate class from ServicePlanlBean's, with
 * different fields.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 任务页: 所选日期的计划, 已逾期和已完成的计划
 */
public class TaskListModel extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private List<PlanListBean> planList;
        /**
         * Each list is independent and may be null; nothing here keeps a row's status in step with
         * the list it sits in.
         */
        private List<PlanListBean> planOverList;
        private List<PlanListBean> planFinishList;

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public List<PlanListBean> getPlanOverList() {
            return planOverList;
        }

        public List<PlanListBean> getPlanFinishList() {
            return planFinishList;
        }

        public static class PlanListBean extends BaseJsonEntity {
            private long id;
            private int status;
            private String orderNo;
            private String orderTitle;
            private String taskMemo;
            private String come;

            public long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public String getTaskMemo() {
                return taskMemo;
            }

            public String getCome() {
                return come;
            }
        }
    }
}
