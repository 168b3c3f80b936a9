/*
 * Promotion task list response, whose content holds a newcomer list and a daily list. Both lists
 * are typed as NewTaskListBean, so every row offers the same fields: link type and url, title,
 * icon, description, completion flag, reward type and reward amount. DailyTaskListBean has a
 * smaller field set and is a separate class from the list element type. newTask is the only row
 * field with a setter.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 推广任务列表 (/promotion/task/list): 新手任务和日常任务
 */
public class TaskListBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        private List<NewTaskListBean> newTaskList;
        /**
         * Same element type as newTaskList, so daily rows carry the link fields too and both lists
         * can be handled by the same code.
         */
        private List<NewTaskListBean> dailyTaskList;

        public List<NewTaskListBean> getNewTaskList() {
            return newTaskList;
        }

        public List<NewTaskListBean> getDailyTaskList() {
            return dailyTaskList;
        }

        public static class NewTaskListBean extends BaseJsonEntity {
            private int taskUrlType;
            private String taskUrl;
            private String taskTitle;
            private String taskIcon;
            private String taskDesc;
            /**
             * An int flag, not a boolean.
             */
            private int completeFlag;
            private int rewardType;
            /**
             * A string, so any arithmetic on the reward needs parsing first.
             */
            private String rewardNum;
            /**
             * Defaults to false, and setNewTask is the only mutator on the row, so tagging rows
             * after parsing goes through it.
             */
            private boolean newTask;

            public int getTaskUrlType() {
                return taskUrlType;
            }

            public String getTaskUrl() {
                return taskUrl;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskIcon() {
                return taskIcon;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public int getCompleteFlag() {
                return completeFlag;
            }

            public int getRewardType() {
                return rewardType;
            }

            public String getRewardNum() {
                return rewardNum;
            }

            public boolean isNewTask() {
                return newTask;
            }

            public void setNewTask(boolean newTask) {
                this.newTask = newTask;
            }
        }

        /**
         * Same fields as NewTaskListBean without taskUrlType, taskUrl and newTask; neither list
         * above is declared with this type.
         */
        public static class DailyTaskListBean extends BaseJsonEntity {
            private String taskIcon;
            private String taskTitle;
            private String taskDesc;
            private int completeFlag;
            private int rewardType;
            private String rewardNum;

            public String getTaskIcon() {
                return taskIcon;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public int getCompleteFlag() {
                return completeFlag;
            }

            public int getRewardType() {
                return rewardType;
            }

            public String getRewardNum() {
                return rewardNum;
            }
        }
    }
}
