/*
 * Holds a list of per-day entries, each pairing a date with a task status code.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class SvcPlanTaskDate extends BaseDataModleBean {


    public List<Content> content;

    public static class Content {
        public String dayDate;//String	日期
        public String status;//String	0无任务，1正常，2逾期,3有不同状态的任务,4正常和逾期
    }
}
