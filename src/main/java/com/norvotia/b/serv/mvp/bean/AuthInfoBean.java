/*
 * Carries one provider's identity and profile details, a single location, and two lists for skill
 * categories and service regions. Everything is a flat set of string fields with plain getters and
 * setters. The two nested classes each describe one list entry, and every value, numbers included,
 * is a string except techType.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商认证信息提交 (/user/v2/svcuserInfoAuth 的 parame_enrty): 身份证, 基本资料和服务区域, 技能
 */
public class AuthInfoBean extends BaseJsonEntity {

    private String userName;
    /**
     * The card-related and personal fields are stored exactly as set; nothing here checks format
     * or length.
     */
    private String cardNo;
    /**
     * The three card pictures plus showPic and headPic are strings, so whatever reference the
     * caller sets is passed on unchanged.
     */
    private String cardFrontPic;
    private String cardBackPic;
    private String cardHoldPic;
    private String showPic;
    private String headPic;
    private String introduce;
    /**
     * sex is free text as well; no set of allowed values is enforced.
     */
    private String sex;
    /**
     * jobTime is kept as text, so no unit or number parsing happens here.
     */
    private String jobTime;
    private String email;
    private String mailingAddress;
    /**
     * Province, city and district each come as an id and a name set separately; keeping each pair
     * consistent is up to the caller.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    /**
     * isSubmit is a string, not a boolean, so it holds whatever text the caller puts in.
     */
    private String isSubmit;
    /**
     * sysfrom and tokenApp are carried like every other field; this class does not fill them in
     * itself.
     */
    private String sysfrom;
    private String tokenApp;

    /**
     * Both lists start empty and have no setters; callers fill them by adding to the list the
     * getter returns.
     */
    private List<CategBean> categ = new ArrayList<>();
    private List<AreaListBean> areaList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so additions by the caller change what this bean holds.
     */
    public List<CategBean> getCateg() {
        return categ;
    }

    /**
     * Each AreaListBean is a separate region, so several regions can be listed while the top-level
     * province, city and district fields hold only one set.
     */
    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    /**
     * Plain accessors follow; none of them trims, checks or converts its value.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardFrontPic() {
        return cardFrontPic;
    }

    public void setCardFrontPic(String cardFrontPic) {
        this.cardFrontPic = cardFrontPic;
    }

    public String getCardBackPic() {
        return cardBackPic;
    }

    public void setCardBackPic(String cardBackPic) {
        this.cardBackPic = cardBackPic;
    }

    public String getCardHoldPic() {
        return cardHoldPic;
    }

    public void setCardHoldPic(String cardHoldPic) {
        this.cardHoldPic = cardHoldPic;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getSysfrom() {
        return sysfrom;
    }

    public void setSysfrom(String sysfrom) {
        this.sysfrom = sysfrom;
    }

    public String getTokenApp() {
        return tokenApp;
    }

    public void setTokenApp(String tokenApp) {
        this.tokenApp = tokenApp;
    }

    /**
     * One skill category entry: a number and a name as strings, plus an int techType that is 0
     * until set.
     */
    public static class CategBean extends BaseJsonEntity {
        private String categoryNo;
        private String categoryName;
        private int techType;

        public String getCategoryNo() {
            return categoryNo;
        }

        public void setCategoryNo(String categoryNo) {
            this.categoryNo = categoryNo;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getTechType() {
            return techType;
        }

        /**
         * setTechType takes any int; no range is checked.
         */
        public void setTechType(int techType) {
            this.techType = techType;
        }
    }

    /**
     * One service region entry, with the same id and name pairs as the top-level location fields
     * but no link to them.
     */
    public static class AreaListBean extends BaseJsonEntity {
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String districtId;
        private String districtName;

        /**
         * These accessors also pass values through as is.
         */
        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }
}
