/*
 * Holds one page of a task list: paging counters on the outer object, and a Content with its own
 * total plus ContentList items. Each item is a planned task with start, end and finish times in
 * both timestamp and text form, overdue, finish and confirm flags, a level, a title and attached
 * pictures.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 实体类
 */

public class TaskStateModelBean extends BaseDataModleBean {
    public String pageNum;
    public String pageSize;
    public String total;
    public Content content;
    public static class Content  extends  BaseJsonEntity{
        public String total;
        public List<ContentList> list;

        public static class  ContentList extends  BaseJsonEntity{
            public String id;
            public String startTimestamp;//任务开始时间
            public String startTime;
            public String endTimestamp;
            public String endTime;
            public String isOverdue;
            public String isFinish;
            public String isConfirm;
            public String finishTimestamp;  //完成时间
            public String finishTime;
            public String overdueDay;//逾期天数
            public  String outCome;
            public List<ComePic> comePicList;
            public  String  planLevel; //任务等级
            public String  planTitle;//任务标题
            public static class ComePic  extends  BaseJsonEntity{
                /**
                 * Each picture entry wraps a single String value whose field is named string.
                 */
                public String string;
                }
        }
    }


}
