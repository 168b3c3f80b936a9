/*
 * User-profile response: content holds the address, contact, avatar and display fields as plain
 * strings.
 */
package com.norvotia.b.serv.mvp.bean;

public class BaseUserInfoBean extends BaseDataModleBean {

    public Content content;

    /**
     * Content is an inner, non-static class, so an instance can exist only with an enclosing
     * BaseUserInfoBean. Every region id and status is kept as a String.
     */
    public class Content {
        public String userCode;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String districtId;
        public String districtName;
        public String mailingAddress;
        public String email;
        public String headUrl;
        public String sex;
        public String avatarAuthStatus;
        public String avatarRejectDesc;
        public String showPic;
    }
}
