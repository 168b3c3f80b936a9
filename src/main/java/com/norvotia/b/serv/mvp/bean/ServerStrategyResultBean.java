/*
 * Overdue penalty policy shown before quoting, whose content carries the overdue day count and the
 * overdue amount as unparsed strings.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 报价前显示的逾期处罚策略
 */
public class ServerStrategyResultBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private String overdueDay;
        private String overdueAccount;

        public String getOverdueDay() {
            return overdueDay;
        }

        public String getOverdueAccount() {
            return overdueAccount;
        }
    }
}
