/*
 * Holds app-wide constants: web page URLs built on the file server base, plus mutable static flags
 * and values that screens share. ORDER turns the raw work, order and quote status strings of an
 * order into one display label.
 */
package com.norvotia.b.serv.constant;

import android.text.TextUtils;

import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.view.adress.AdressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量和全局共享的状态
 */
public class Constant {

    /**
     * 网页 (协议, 规则, 邀请) 都在文件服务器下
     */
    private static final String H5 = BaseServicesAPI.baseUrlImage + "/h5";

    /**
     * Each page URL is baseUrlImage + "/h5" + its path, fixed when the class loads; for example
     * this one ends in "/h5/protocol/register.html".
     */
    public static final String REGISTER_PROTOCOL = H5 + "/protocol/register.html";        //用户协议
    public static final String PROTOCOL_PRIVACY = H5 + "/protocol/privacy.html";          //隐私政策
    public static final String PROTOCOL_MONEY = H5 + "/protocol/money.html";              //保证金协议
    public static final String PROTOCOL_MONEY2 = H5 + "/protocol/money2.html";            //服务保证金协议
    /**
     * Ends in "agreementAlias=", so callers append an alias value to complete the query.
     */
    public static final String GUIZE_CENTER = H5 + "/rule/index.html?agreementAlias=";    //规则中心
    public static final String ADVERTISE_URL = H5 + "/invite/index.html";                 //邀请好友
    public static final String ADVERTISE_SHARE_URL = H5 + "/invite/share.html";           //邀请分享页

    //小能客服
    public static final String SITE_ID = "YOUR_NTALKER_SITE_ID";
    public static final String TEMPLATE_ID = "YOUR_NTALKER_TEMPLATE_ID";

    //微信授权登录的结果 (WXEntryActivity 写入)
    public static boolean isWXAuthSuccess = false;
    /**
     * Starts empty and, like the other public statics here, is one value shared by the whole
     * process.
     */
    public static String unionId = "";

    //验证码倒计时 退出界面时的时间
    public static long CURRENT_EXIT_TIME_MILL = 0;
    public static long COUNT_DOWN_EXIT_TIME_STAMP = 0;

    //支付宝沙箱环境
    public static boolean isSandBox = false;

    //是否显示开始服务
    public static boolean showBeginService = false;

    //当前报价的业务类型 "0x9100" "0x9200" "0x9300"
    public static String CUR_QUOTATION_TYPE_SERVICES = "";

    //服务区域多选 已选的区域
    public static List<AdressBean> slectedList = new ArrayList<>();

    /**
     * 订单状态文字
     */
    public static class ORDER {

        /**
         * 由工单状态, 订单状态和报价状态得出显示的订单状态
         */
        public static String getOrderRealStatus(String workStatus, String orderStatus, String quoteStatus) {
            // Unparseable or null inputs become -1, which matches none of the codes below.
            int quote = toInt(quoteStatus);
            int order = toInt(orderStatus);
            // The checks run in priority order: refund states win over cancellation, cancellation
            // over unpaid, and any non-empty work status over the order-status fallback. For
            // example, quote "2", order "50" and an empty work status reach the order > 40 test
            // and return "服务中".
            if (quote == 5) {
                return "退款中";
            }
            if (quote == 6) {
                return "退款成功";
            }
            if (quote == 98 || quote == 99 || order == 70 || order == 96 || order == 97) {
                return "已取消";
            }
            if (quote == 0 || quote == 1) {
                return "待付款";
            }
            // A work status that is present but not a number goes through as -1 and yields an
            // empty string.
            if (!TextUtils.isEmpty(workStatus)) {
                return getWorkStatus(toInt(workStatus));
            }
            // Tested before the > 40 branch, since 90 would also pass that one.
            if (order > 80) {
                return "已完成";
            }
            if (order > 40) {
                return "服务中";
            }
            return "待付款";
        }

        /**
         * 工单状态文字
         */
        public static String getWorkStatus(int workStatus) {
            switch (workStatus) {
                case 0:
                    return "服务中";
                case 1:
                    return "待验收";
                case 2:
                    return "已完成";
                case 3:
                    return "验收未通过";
                case 4:
                case 5:
                case 6:
                    return "交易关闭";
                default:
                    return "";
            }
        }

        private static int toInt(String value) {
            try {
                return Integer.parseInt(value.trim());
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
