/*
 * Service plan response for an order, whose content holds three server parts: plan rows, overdue
 * events and one check/acceptance record. Two builders merge these parts into one list of
 * PlanListBean rows for display. getPlanListWithOverdue keeps plan rows as they are and turns each
 * overdue event into a row flagged overdue, copying its time, description and type.
 * getrealPlanList instead tags every row with a dataType and appends the acceptance record last.
 * Each call returns a new list, but plan rows are the same objects as in planList, so the dataType
 * it writes stays on them.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的服务计划 (/svc/plan/list/new): 计划, 逾期记录和验收信息, 由客户端合并成列表的行
 */
public class ServicePlanlBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private List<PlanListBean> planList;
        private List<orderOverdueListBean> orderOverdueList;
        private GetCheckInformationVoBean getCheckInformationVo;

        /**
         * 计划和逾期事件, 逾期事件作为 overdue 的行排在计划后面
         */
        public List<PlanListBean> getPlanListWithOverdue() {
            // A fresh list on every call, so adding or removing rows in it never changes planList
            // or orderOverdueList; the plan objects themselves are shared.
            List<PlanListBean> result = new ArrayList<>();
            // Either server list may be absent, and null counts as empty, so when both are null
            // the result is an empty list rather than null.
            if (planList != null) {
                result.addAll(planList);
            }
            if (orderOverdueList != null) {
                for (orderOverdueListBean overdue : orderOverdueList) {
                    PlanListBean row = new PlanListBean();
                    // Only the event fields are copied, so id, the timestamps, taskMemo and
                    // svcPlanComeDetailList stay at 0 or null on these rows.
                    row.overdue = true;
                    // The server sends the time as a string; "123" gives 123, while a non-number
                    // or null gives 0.
                    row.eventTime = parseLong(overdue.getEventTime());
                    row.eventDesc = overdue.getEventDesc();
                    row.eventType = overdue.getEventType();
                    // Keeps the source event so a view can still read it from the row.
                    row.orderOverdueBean = overdue;
                    result.add(row);
                }
            }
            return result;
        }

        /**
         * 服务汇报的时间线: 计划行, 逾期行, 最后是验收行
         */
        public List<PlanListBean> getrealPlanList() {
            // The result order is fixed: plan rows in server order, then overdue rows, then at
            // most one verify row. With 2 plans, 1 overdue event and a check record, the dataTypes
            // read 0, 0, 1, 2.
            List<PlanListBean> result = new ArrayList<>();
            if (planList != null) {
                for (PlanListBean plan : planList) {
                    // Writes onto the shared plan object, so the tag outlives this call.
                    // DATA_TYPE_PLAN is 0, which is also the int default, so rows never tagged
                    // still look like plan rows.
                    plan.dataType = PlanListBean.DATA_TYPE_PLAN;
                    result.add(plan);
                }
            }
            if (orderOverdueList != null) {
                for (orderOverdueListBean overdue : orderOverdueList) {
                    // Unlike getPlanListWithOverdue, these rows copy no event fields and leave
                    // overdue false; the event is reachable only through getOrderOverdueBean.
                    PlanListBean row = new PlanListBean();
                    row.dataType = PlanListBean.DATA_TYPE_YUQI;
                    row.orderOverdueBean = overdue;
                    result.add(row);
                }
            }
            // Added only when the record is present, and always as the last row.
            if (getCheckInformationVo != null) {
                PlanListBean row = new PlanListBean();
                row.dataType = PlanListBean.DATA_TYPE_VERIFY;
                row.checkInformationVoBean = getCheckInformationVo;
                result.add(row);
            }
            return result;
        }

        /**
         * Any parse failure, including null or blank input, returns 0 instead of throwing, so one
         * bad event time cannot break the whole list.
         */
        private static long parseLong(String value) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * One display row: the server fields describe a plan or an event, and the transient fields
         * are filled on the client.
         */
        public static class PlanListBean extends BaseJsonEntity {
            /**
             * Row kinds that getrealPlanList writes into dataType.
             */
            public static final int DATA_TYPE_PLAN = 0;
            public static final int DATA_TYPE_YUQI = 1;
            public static final int DATA_TYPE_VERIFY = 2;

            private long id;
            private long startTimestamp;
            private long endTimestamp;
            private String taskMemo;
            private long eventTime;
            private String eventDesc;
            private int eventType;
            /**
             * True only on rows built from overdue events by getPlanListWithOverdue, unless the
             * incoming data sets it.
             */
            private boolean overdue;
            private List<SvcPlanComeDetailListBean> svcPlanComeDetailList;
            /**
             * These fields are transient, so Java serialization leaves these client-side values
             * out.
             */
            private transient int dataType;
            /**
             * Starts false and changes only through setDeleteButtonShow.
             */
            private transient boolean deleteButtonShow;
            private transient orderOverdueListBean orderOverdueBean;
            private transient GetCheckInformationVoBean checkInformationVoBean;

            public long getId() {
                return id;
            }

            public long getStartTimestamp() {
                return startTimestamp;
            }

            public long getEndTimestamp() {
                return endTimestamp;
            }

            public String getTaskMemo() {
                return taskMemo;
            }

            public long getEventTime() {
                return eventTime;
            }

            public String getEventDesc() {
                return eventDesc;
            }

            public int getEventType() {
                return eventType;
            }

            public boolean isOverdue() {
                return overdue;
            }

            public List<SvcPlanComeDetailListBean> getSvcPlanComeDetailList() {
                return svcPlanComeDetailList;
            }

            /**
             * The only server list on the row with a setter, so a caller can replace a row's
             * report entries in place.
             */
            public void setSvcPlanComeDetailList(List<SvcPlanComeDetailListBean> svcPlanComeDetailList) {
                this.svcPlanComeDetailList = svcPlanComeDetailList;
            }

            public int getDataType() {
                return dataType;
            }

            public boolean isDeleteButtonShow() {
                return deleteButtonShow;
            }

            public void setDeleteButtonShow(boolean deleteButtonShow) {
                this.deleteButtonShow = deleteButtonShow;
            }

            public orderOverdueListBean getOrderOverdueBean() {
                return orderOverdueBean;
            }

            public GetCheckInformationVoBean getCheckInformationVoBean() {
                return checkInformationVoBean;
            }

            public static class SvcPlanComeDetailListBean extends BaseJsonEntity {
                /**
                 * A string; parse it before any time arithmetic.
                 */
                private String comeDateLong;
                private String outCome;
                private List<String> outComeUrlList;

                public String getComeDateLong() {
                    return comeDateLong;
                }

                public void setComeDateLong(String comeDateLong) {
                    this.comeDateLong = comeDateLong;
                }

                public String getOutCome() {
                    return outCome;
                }

                public void setOutCome(String outCome) {
                    this.outCome = outCome;
                }

                public List<String> getOutComeUrlList() {
                    return outComeUrlList;
                }

                public void setOutComeUrlList(List<String> outComeUrlList) {
                    this.outComeUrlList = outComeUrlList;
                }
            }
        }

        /**
         * Overdue event as sent; eventTime is a string here and becomes a long on the rows built
         * by getPlanListWithOverdue.
         */
        public static class orderOverdueListBean extends BaseJsonEntity {
            private String eventTime;
            private String eventDesc;
            private int eventType;

            public String getEventTime() {
                return eventTime;
            }

            public String getEventDesc() {
                return eventDesc;
            }

            public int getEventType() {
                return eventType;
            }
        }

        /**
         * Acceptance record: the three time fields are public display strings, and the status,
         * description and pictures are read through getters.
         */
        public static class GetCheckInformationVoBean extends BaseJsonEntity {
            public String serverEndTimeStr;
            public String acceptanceTimeStr;
            public String repulseTimeStr;
            private int workStatus;
            private String workDesc;
            private List<String> picData;

            public int getWorkStatus() {
                return workStatus;
            }

            public String getWorkDesc() {
                return workDesc;
            }

            public List<String> getPicData() {
                return picData;
            }
        }
    }
}
