/*
 * Content holds a nested UserInfo with caption, two token strings and user, area and level tags,
 * all public strings; a missing userInfo stays null.
 */
package com.norvotia.b.serv.mvp.bean;

public class RegisterSuccessBean extends BaseDataModleBean {
    public Content content;

    public static class Content {
        public UserInfo userInfo;

        public static class UserInfo {
            public String caption;
            public String token;
            public String tokenApp;
            public String userType;
            public String areaTag;
            public String levelTag;
        }
    }
}
