/*
 * Plan list: content is a list of plan summaries, each with a list of outcome pictures.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class MyPlanListModelBean extends BaseDataModleBean {

    public List<Content> content;

    public static class Content extends BaseJsonEntity {

        public String id;
        public String endTime;
        public String finishTime;
        public String isFinish;
        public String isOverdue;
        public String overdueDay;
        public String planLevel;
        public String planTitle;
        public String outCome;
        public String startTime;
        public List<ComePic> comePicList;

        /**
         * Each picture entry is an object wrapping one field named string, unlike the List<String>
         * in MyPlanItemDetailModelBean.
         */
        public static class ComePic extends BaseJsonEntity {
            public String string;
        }
    }
}
