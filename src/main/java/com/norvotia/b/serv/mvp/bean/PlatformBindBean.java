/*
 * Holds the list of third-party accounts bound to the user, each entry a platform type and an id,
 * both strings. The content list is returned as is and may be null.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 用户绑定的第三方账号 (platformType "0" = 微信)
 */
public class PlatformBindBean extends BaseDataModleBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        /**
         * Kept as a String, so any check on the type has to compare strings.
         */
        private String platformType;
        private String id;

        public String getPlatformType() {
            return platformType;
        }

        public String getId() {
            return id;
        }
    }
}
