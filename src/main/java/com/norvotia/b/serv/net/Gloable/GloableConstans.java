/*
 * Holds the user-type codes and the fixed strings named for token, phone, salts, user id, saved
 * version and app token.
 */
package com.norvotia.b.serv.net.Gloable;

public class GloableConstans {
    public static final String USER_TYPE_PERSONAL = "0";
    /**
     * Not final, unlike USER_TYPE_PERSONAL, so an assignment anywhere changes what every later
     * reader gets.
     */
    public static String USER_TYPE = "2";   //登录类型 2  服务商创客
    public static String GLOABLE_USER_TOKEN = "gloable_user_Token";  //token
    public static String GLOABLE_USER_PHONE = "gloable_user_phone";  //phone
    public static String GLOABLE_USER_JM_VERIFY_CODE = "gloable_user_verify_code";  //验证加密
    public static String GLOABLE_USER_JM_PWD_SALT = "gloable_user_pwd_salt";  //设置密码盐
    public static String GLOABLE_PAY_JM_PWD_SALT = "gloable_pay_pwd_salt";  //设置密码支付盐
    public static String GLOABLE_USER_ID_SERV = "gloable_user_id_serv";  //ID
    public static String SAVED_VERSION_NAME = "saved_version_name";// 版本号名称
    public static String TOKEN_APP ="token_app";

}
