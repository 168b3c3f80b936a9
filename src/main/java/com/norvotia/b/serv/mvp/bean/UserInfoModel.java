/*
 * Holds the user-centre profile: identity and contact data, avatar and introduction review states,
 * real-name certificate images, personal address parts, company registration details and a list of
 * areas. A single Content carries the personal and the company fields side by side, grouped by the
 * two section comments, and every scalar is a String.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 用户中心  接口
 */

public class UserInfoModel extends BaseDataModleBean {

    public Content content;

    public static class Content {
        public String avatarAuthStatus;
        public String avatarRejectDesc;
        public String rejectDesc;
        public String id;
        public String phone;
        public String caption;
        public String status;
        public String areas;
        public String headPic;
        public String headUrl;
        /**
         * A newly constructed Content starts with "1" here; a value from the response replaces it.
         */
        public String showPic = "1";
        public String userAlias;
        public String userName;
        public String sex;
        public String email;
        public String birthYear;
        public String introduce;//	自我介绍
        public String introduceAuthStatus;
        public String introduceRejectDesc;
        public String creditCode;
        public String userType;
        public String jobTime;
        public String regAddr;
        public String levelTag;
        public String regDate;
        public String userCode;

        public String idCard; //证件号码
        public String authingHeadPic; // 证件头像(真人头像)
        public String cardFrontPic;// 证件照正面
        public String cardBackPic;
        public String cardHoldPic;
        public String lifePic;// 工商执照 普通公司传此照片

        public String realRejectDesc;
        /**
         * A String here, unlike the int authStatus in UserAuthModel, so the same codes are
         * compared as text in this class.
         */
        public String authStatus; // 0：待审核，1：审核通过，2：审核拒绝
        public String realAuthStatus;//0：待审核，1：审核通过，2：审核拒绝

        // 一下为个人
        public String provinceId = "";
        public String provinceName = "";
        public String cityId = "";
        public String cityName = "";
        public String districtId = "";
        public String districtName = "";
        public String mailingAddress;
        public String isNotify;


        // 一下为企业用户
        public String companyType;
        public String companyName;
        public String companyTel;

        public String lpName; //法人姓名
        public String lpIdCard;// 法人身份证
        public String regCapital;// 注册资本
        public String companyEmail;
        public String companyWebsite;
        public String gov;
        public String companyLicense;
        public String companyScale;

        /**
         * Each AreaListBean entry carries its own province, city and district ids and names,
         * separate from the single address held in the provinceId to districtName fields above.
         */
        public List<AreaListBean> areaList;
        public String recvCheckTel;//接收验货短信手机号

        public String recommendPhone;

        public String areaTag;//辖区

        public static class AreaListBean {

            public String areaName;
            public String areaNo;
            public String cityId;
            public String cityName;
            public String districtId;
            public String districtName;
            public String provinceId;
            public String provinceName;
        }


    }


}
