/*
 * Holds a response whose content is a list of plan entries, each a flat set of public strings plus
 * an optional list of picture strings; flags such as isOverdue and isFinish and day counts are
 * strings, so callers parse them.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class ProjectDynamicModelBean extends BaseDataModleBean {
    public List<Content> content;

    public static class Content {
        public String id;
        public String planTitle; //计划内容
        public String planLevel; //计划级别
        public String taskMemo; //备注
        public String startTime; //开始时间
        public String endTime; //结束时间
        public String isOverdue; //是否逾期
        public String overdueDay; //逾期天数
        public String isFinish; //是否完成
        public String finishTime; //完成时间
        public String finishTimeStr; //完成时间
        public String outCome; //成果
        public String finishTimestamp; //完成时间
        public List<String> comePicList;
    }
}
