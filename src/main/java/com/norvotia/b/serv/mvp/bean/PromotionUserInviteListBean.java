/*
 * Carries invite totals as unparsed strings plus a list of Invite rows, each with a user name,
 * date and amount; an absent list stays null.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class PromotionUserInviteListBean extends BaseDataModleBean {
    public Content content;

    public static class Content extends BaseJsonEntity {
        public String incomeAmount;
        public String todayAmount;
        public String total;
        public String inviteAmount;
        public List<Invite> inviteList;

        public static class Invite {
            public String userName;
            public String inviteDate;
            public String amount;
        }
    }
}
