/*
 * Task-check reply whose content carries an int exist flag and a points amount kept as a string. A
 * missing content makes getContent return null.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * "首次查看招标订单" 任务是否已完成 (exist 0 = 显示奖励)
 */
public class TaskExistCompleteBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private int exist;
        private String integralNum;

        public int getExist() {
            return exist;
        }

        public String getIntegralNum() {
            return integralNum;
        }
    }
}
