/*
 * Invitation income response, where content holds an int total and a list of income rows. Each row
 * has an invite date, a business name and an amount, all as strings.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 邀请收益
 */
public class PromotionUserIncomeBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        /**
         * Read straight from the response and not computed from incomeList, so it need not match
         * the list size.
         */
        private int total;
        private List<IncomeListBean> incomeList;

        public int getTotal() {
            return total;
        }

        public List<IncomeListBean> getIncomeList() {
            return incomeList;
        }

        public static class IncomeListBean extends BaseJsonEntity {
            private String inviteDate;
            private String bussName;
            /**
             * A string, so sums need parsing first; Arith gives exact decimal addition.
             */
            private String amount;

            public String getInviteDate() {
                return inviteDate;
            }

            public String getBussName() {
                return bussName;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
