/*
 * Third-party login bind check: content holds the session data returned once the binding is found.
 */
package com.norvotia.b.serv.mvp.bean;

public class CheckThirdPlatformLoginBindBean extends BaseDataModleBean {

    public Content content;

    /**
     * Content extends BaseJsonEntity, so unlike most nested payloads here it is Serializable on
     * its own.
     */
    public static class Content extends BaseJsonEntity {
        /**
         * areaTag : 首都
         * bindTime : 1513582081000
         * levelTag : 1
         * userId : 1
         * platformType : 第三方平台标识 1=QQ,3=weibo,4=wechat
         */

        public String areaTag;
        public String phone;
        public String bindTime;
        public String token;
        public String levelTag;
        /**
         * userId is an int and defaults to 0 when absent, while the string fields default to null.
         */
        public int userId;
        public String userCode;
        public String tokenApp;
        public String id;
        public String platformType;
    }
}
