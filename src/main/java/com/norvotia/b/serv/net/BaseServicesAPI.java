/*
 * Resolves the API root and the file-host root, fixes both into static fields, and lists the
 * relative request paths. Each root comes from its own system property when that property is
 * non-empty, otherwise from a switch on the compile-time ENVIRONMENT_STATUS, and the two lookups
 * run independently. The paths are plain strings starting with a slash and carrying no host; many
 * are built from the shared version prefix while others spell their prefix out. Several constants
 * hold identical text under different names, withdraw_record_list and promotion_invite_global_list
 * among them, so changing one leaves its twin as it was.
 */
package com.norvotia.b.serv.net;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class BaseServicesAPI {
    /**
     * 环境
     * 0:本地
     * 1：测试环境
     * 2：生产环境
     * 3：预生产环境
     * 4：IP生产环境
     */
      public static final int ENVIRONMENT_STATUS =2;
    /**
     * Returns the API root. A property set to the empty string counts as unset. If
     * ENVIRONMENT_STATUS held a value outside 0 to 4, no case would match and the method would
     * return the empty string it started from. With the constant at 2, the third case supplies the
     * result.
     */
    public static String getBaseUrl() {
        // A backend set by the system property serv.base.url (a stand-in on loopback) comes first.
        String requestUrl = System.getProperty("serv.base.url", "");
        // getProperty with a default returns that default rather than null when the key is absent,
        // so checking emptiness alone covers both the missing and the blank case.
        if (!requestUrl.isEmpty()) {
            return requestUrl;
        }
        // ENVIRONMENT_STATUS is a compile-time constant, so moving to another environment without
        // the property means editing it and rebuilding.
        switch (ENVIRONMENT_STATUS) {
            case 0:
                requestUrl = "http://192.168.102.97:8683/getwap";
                // Each case ends in break; without it, control would fall into the next case and
                // overwrite the address with the following environment's.
                break;
            case 1:
                requestUrl = "https://szuul.gateway.example/getwap";
                break;
            case 2:
                requestUrl = "https://zuul.gateway.example/getwap";
                break;
            case 3:
                requestUrl = "https://ezuul.gateway.example/getwap";
                break;
            case 4:
                requestUrl = "http://192.168.102.87:8683/getwap";
                break;
        }
        // At this point this holds either the property's empty default or the chosen case's
        // address.
        return requestUrl;
    }

    /**
     * Mirrors getBaseUrl for the file host but reads a separate property, so overriding only
     * serv.base.url leaves file requests on the switch address, and the two roots can point at
     * different environments.
     */
    public static String getBaseUrlImage() {
        // serv.base.url.image, when set, names the file host.
        String requestUrl = System.getProperty("serv.base.url.image", "");
        if (!requestUrl.isEmpty()) {
            return requestUrl;
        }
        // Case numbers match those in getBaseUrl, so with neither property set both roots follow
        // the same environment.
        switch (ENVIRONMENT_STATUS) {
            case 0:
                requestUrl = "http://192.168.102.96:8683";
                break;
            case 1:
                requestUrl = "https://sfile.gateway.example";
                break;
            case 2:
                requestUrl = "https://file.gateway.example";
                break;
            case 3:
                requestUrl = "https://efile.gateway.example";
                break;
            case 4:
                requestUrl = "http://192.168.102.86:8081";
                break;
        }
        return requestUrl;
    }

    /**
     * Evaluated once when the class initializes, so serv.base.url must be set before the class is
     * first used; a later change reaches direct getBaseUrl() calls but never this field.
     * ENVIRONMENT_STATUS is a constant variable, so it is already fixed when this initializer
     * runs.
     */
    public static final String baseUrl = getBaseUrl();
    /**
     * Same one-time capture as baseUrl, taken from getBaseUrlImage at class initialization.
     */
    public static final String baseUrlImage = getBaseUrlImage();

    /**
     * Editing this moves every path built from version, but not those that write /v1 literally,
     * such as v1_recommendOrders, v1_follow, v1_pay_uniPrePay or forgotPassword.
     */
    public static final String version = "/v1";

    /**
     * Because version and the literal are both constants, the joined string is a compile-time
     * constant and is copied into calling classes, so editing a path here needs those classes
     * recompiled too.
     */
    public static final String login = version + "/login";
    public static final String fastLogin = version + "/user/login/sms";    //用户一键登录接口
    public static final String regSvcUser = version + "/regSvcUser";
    /**
     * Same text as regSvcUser, /v1/regSvcUser; the two are separate fields, so editing one leaves
     * the other unchanged.
     */
    public static final String v1_regSvcUser = version + "/regSvcUser";
    public static final String getUserInfo = version + "/getUserInfo";
    public static final String check_validate_code = version + "/checkValidateCode";
    public static final String logout = version + "/logout";
    public static final String validateAccount = version + "/validateAccount";
    public static final String sendMail = version + "/mail/sendMail";
    /**
     * Not joined with version, so it has no /v1 prefix even though the login and registration
     * paths above do.
     */
    public static final String authInfoComplete = "/user/v2/svcuserInfoAuth";  //完善服务商认证信息

    //修改密码
    public static final String modifyLoginPwd = version + "/updatePassword";
    /**
     * Same text as modifyLoginPwd, /v1/updatePassword.
     */
    public static final String updatePassword = version +  "/updatePassword";
    //获取盐验证
    public static final String getSaltCodeByAccount = version + "/getSaltCodeByAccount";
    /**
     * Unlike getSaltCodeByAccount just above, this path carries no version prefix.
     */
    public static final String userSaltUser = "/user/salt/user";
    //获取验证码
    public static final String send_validate_code = version + "/sendValidateCode";
    //获取验证码
    public static final String send_validate_code2 = version + "/user/validateCode/send";
    /**
     * Resolves to /v1/user/validateCode/check, beside send_validate_code2's send path, while
     * check_validate_code sits at /v1/checkValidateCode.
     */
    public static final String check_validate_code2 = version + "/user/validateCode/check";


    //设置用户Skill
    public static final String commitUserSkill = version + "/userSkill";
    /**
     * Resolves to /v1/user/skill/info, which differs from commitUserSkill's /v1/userSkill.
     */
    public static final String getUserSkill = version + "/user/skill/info";
    //提交实名认证
    public static final String setUserCardAuth = version + "/userCardAuth";

    //公司认证提交
    public static final String setUserInfo = version + "/userInfoAuth";
    /**
     * Resolves to /v1/user/auth/info, apart from setUserInfo's /v1/userInfoAuth.
     */
    public static final String getUserAuthInfo = version + "/user/auth/info";
    //首页我关注的
    public static final String v1_myFollowOrders = "/orders/concerned/list";
    //首页获取推荐商品
    public static final String v1_recommendOrders = "/v1/recommendOrders";

    //关注接口
    public static final String v1_follow = "/v1/follow";
    /**
     * Spells /v1 literally, so it stays at /v1/cancelfollow even if version changes.
     */
    public static final String v1_cancelfollow = "/v1/cancelfollow";

    //获取我承接的订单列表
    public static final String get_order_list = "/order/getMyOrders4Server";
    public static final String getMyOrdersSummary4Server = "/order/getMyOrdersSummary4Server";
    /**
     * Under /appoint/orders rather than /order, though it sits with the order-list paths.
     */
    public static final String getYyOrder = "/appoint/orders/work/list";

    //是否要设置地址
    public static final String getIsInfoSet = "/user/v2/svc/area/complete/is";
    //设置地址
    public static final String updateAreaInfo = "/user/v2/svc/area/update";

    public static final String category_getCategory = "/category/getCategory";
    public static final String govDept_getGovDept = "/govDept/getGovDept";

    //获取全省市区街道连表
    public static final String getAllAreaList = "/getAllAreaList";
    public static final String getAreaDictionaryList = "/getAreaDictionaryList";
    /**
     * Ends in a slash, so text concatenated onto it becomes the next path segment without an added
     * separator.
     */
    public static final String geocoder_v2 = "/geocoder/v2/";

    //验证身份证是否存在
    public static final String validateIdCardExist = "/user/card/validate";

    //获取询价单详情
    public static final String get_order_detail = "/quote/orders/quote/detail";
    public static final String ORDER_DETAIL_SBC = "/order/detail/sbc";

    //分类未读消息数
    public static final String get_fenlei_no_read_msg = "/mail/message/type/noread/count";

    public static final String updateMsg = "/mail/update/message";
    /**
     * Starts with /mail like updateMsg and the unread-count path, and like them takes no version
     * prefix.
     */
    public static final String getQueryMessage = "/mail/queryMessage";

    //公告
    public static final String notice_getNoticeInfo = "/notice/getNoticeInfo";
    /**
     * A second notice path next to notice_getNoticeInfo; the two differ only by the V2 suffix.
     */
    public static final String getNoticeInfoV2 = "/notice/getNoticeInfoV2";

    //广告、轮播图
    public static final String getAdvertList = "/content/advert/list";
    /**
     * Separate from getAdvertList's /content/advert/list; banners sit at the top-level
     * /banner/list.
     */
    public static final String getBannerList = "/banner/list";

    //订单状态查询
    public static final String getOrderStatus = "/order/status/orderNo";

    //订单报价状态检验
    public static final String isOrderCanBid = "/order/quote/server/check";
    //订单报价
    public static final String order_saveOrdersQuote = "/order/saveOrdersQuote";

    //转单
    public static final String getQuoteDetail4Transfer = "/quote/getQuoteDetail4Transfer";
    /**
     * Shares the /quote/ prefix with getQuoteDetail4Transfer rather than the /order/ paths around
     * it.
     */
    public static final String claimTransferOrder = "/quote/claimTransferOrder";

    /**
     * Writes /v1 literally instead of joining version.
     */
    public static final String v1_pay_uniPrePay = "/v1/pay/uniPrePay";

    public static final String pay = "/pay";
    public static final String getOrdersInfoForPay = "/order/getOrdersInfoForPay";
    /**
     * Plural /orders prefix, unlike the /order/ paths beside it.
     */
    public static final String getRefundDetail = "/orders/refund/status";

    public static final String order_read_statistics = "/order/read/statistics";
    public static final String order_quote_read_update = "/order/quote/read/update";
    public static final String order_read_update = "/order/read/update";
    public static final String order_work_read_update = "/order/work/read/update";

    //获取询价信息 统计
    public static final String order_information_check = "/orders/information/check";
    public static final String order_getOrdersDetailByOrderDetailNo = "/order/getOrdersDetailByOrderDetailNo";
    //我的报价详情
    public static final String order_getQuoteDetail = "/order/getQuoteDetail";

    public static final String order_getBiddingDetail = "/order/quote/detail/server/app";  //竞标详情

    //工单
    public static final String order_work_detail = "/order/work/detail";
    /**
     * Uses plural /orders/work, while order_work_detail uses /order/work; the prefixes are not
     * interchangeable.
     */
    public static final String order_workUpdate = "/orders/work/save";
    /**
     * Sits under /work directly, without an /order or /orders prefix.
     */
    public static final String expandCompleteDaysByServer = "/work/expandCompleteDaysByServer";

    //验收
    public static final String order_commitAcceptance = "/order/detail/commit/acceptance";
    public static final String getAcceptanceList = "/order/work/acceptance/list";
    /**
     * Same text as getAcceptanceList, /order/work/acceptance/list.
     */
    public static final String viewAcceptanceList = "/order/work/acceptance/list";

    //评价
    public static final String eva_list_server = "/eva/list/server";
    /**
     * Ends in a slash, so an appended value forms the final segment.
     */
    public static final String getEvaluateDetail = "/eva/nu/detail/server/";

    //获取服务商详情
    public static final String getUserStatistics = "/v1/getUserStaticstics";

    //图片上传
    public static final String file_filemanage_uploadForm = "/filemanage/uploadForm";
    //失败页面传参地址
    public static final String getHtml = "/fqm/pay/recharge/mobile";

    //修改电话
    public static final String modifyPhone = "/v1/updateAuthPhone";
    /*----------------------------------------日程模块-----------------------------------------*/
    public static final String svc_plan_list = "/svc/plan/list";
    /**
     * Differs from svc_plan_list only by the /new suffix.
     */
    public static final String svc_plan_listNew = "/svc/plan/list/new";
    public static final String svc_plan_task_date = "/svc/plan/task/date";
    /**
     * 根据日期判断有没有任务
     */
    public static final String svc_plan_query_date = "/svc/plan/query/date";

    public static final String svc_plan_work_report = "/svc/plan/work/report";
    public static final String svc_plan_query_month = "/svc/plan/query/month";//判断上个月是否有日程

    /**
     * 任务完成接口
     */
    public static final String svc_plan_confirmOrder = "/svc/plan/confirmOrder";

    public static final String order_getLinkMan = "/order/getLinkMan";  //获取联系人
    public static final String order_getOrdersWorkListPage = "/order/getOrdersWorkListPage";

    //根据日程计划获取指定订单下所有订单详情 业务订单汇报详情
    public static final String svc_plan_report_work_new = "/svc/plan/report/work/new";

    //添加日程接口
    public static final String svc_plan_add = "/svc/plan/add";
    /**
     * The /new variant of svc_plan_add, matching svc_plan_del_new and svc_plan_edit_new.
     */
    public static final String svc_plan_addNew = "/svc/plan/add/new";

    public static final String svc_plan_query_day_list = "/svc/plan/query/day/list";

    public static final String svc_plan_finish_list = "/svc/plan/finish/list";

    /**
     * 根据订单列表id 获取业务订单详情
     */
    public static final String svc_plan_get_by_planId = "/svc/plan/get";

    //删除日程计划
    public static final String svc_plan_del_new = "/svc/plan/del/new";

    //编辑日程计划列表信息
    public static final String svc_plan_edit_new = "/svc/plan/edit/new";

    //获取截止日期
    public static final String getEndDate = "/tools/date/get/end/";


    /**
     * 校验下单时 所选的地区 是否对应的是省市区
     */
    public static final String getAreaOf1and2OrderAreaShort = "/area/order/area/short";

    //项目中心
    public static final String productCenter_list = "/search/project/center/home/server";

    /**
     * 获取用户银行卡列表
     */
    public static final String getUserCatInfo = "/fa/user/cat/info";

    //SVN认证获取合同页
    public static final String getContractUrl4Server = "/contract/getContractUrl4Server";
    //小程序合同
    public static final String queryServerStrategyResult = "/products/queryServerStrategyResult";
    //协议列表
    public static final String agreement_list = "/agreement/list";


    // 保存上传地址信息
    public static final String uploadLocaltion = "/user/coor/upload";

    //实际工作时间修改接口
    public static final String user_v2_editJobTime = "/user/v2/editJobTime";
    //修改个人介绍
    public static final String user_v2_editUserIntroduce = "/user/v2/editUserIntroduce";
    //根据cuserId 获取基本信息
    public static final String user_v2_getUserBaseInfo = "/user/v2/getUserBaseInfo";
    //头像修改
    public static final String user_v2_user_head_pic = "/user/v2/user/head/pic";
    //更换手机号验证码(时效1分钟)
    public static final String user_v2_updatePhone = "/user/v2/updatePhone";
    /**
     * Like user_v2_updatePhone, carries /user/v2 in the path rather than the version prefix.
     */
    public static final String user_v2_validatePhone = "/user/v2/validatePhone";
    //我的主要技能
    public static final String userMainTechNum = "/user/v2/user/main/tech/num";



    /**
     * 重置登录密码
     */
    public static final String forgotPassword = "/v1/forgotPassword";

    public static final String checkVersion = "/version/new";

    public static final String getShareInfo4Visitor = "/getShareInfo4Visitor";

    /**
     * 获取/获取不到当前微信用户信息
     */
    public static final String platformUnionGet = "/user/v2/platform/union/get";
    /**
     * 获取/获取不到当前绑定微信用户信息
     */
    public static final String platformUserGet = "/user/v2/platform/user/get";
    /**
     * 绑定授权信息
     */
    public static final String platformUserBind = "/user/v2/bind";
    /**
     * 解绑授权信息
     */
    public static final String platformUnBind = "/user/v2/bind/un";

//    银行卡解绑
    public static final String unBankList = "/fa/bind/bank/un";
//      用户添加银行卡
    public static final String getBankList = "/fa/bank/list";
    public static final String bankInfoValidate = "/fa/bank/info/validate";
    public static final String addBank = "/fa/bank/add";
    /**
     * Under /fa/vant, unlike the other /fa/bank paths around it.
     */
    public static final String getKuanqianVerifyCode = "/fa/vant/bind/bank/sms/send";
    //续约
    public static final String activateContract = "/finance/loan/activate/contract";
    //查询余额
    public static final String getBalanceRecordList = "/fa/user/oper/list";



    /**
     * 设置支付密码(忘记支付密码)
     */
    public static final String fa_acnt_forgetPayPassword = "/fa/acnt/forgetPayPassword";

    /**
     * 发送验证码
     */
    public static final String fa_common_sendSms = "/fa/common/sendSms";

    /**
     * 获取交易密码(校验)
     */
    public static final String validatePayPassword = "/fa/pay/password/validate";
    /**
     * 更新支付密码
     */
    public static final String setPayPassword = "/fa/pay/password/update";
    /**
     * 提现
     */
    public static final String fa_execute_with_draw = "/fa/execute/with/draw";
    /**
     * 服务商登录后撤单
     */
    public static final String cancleQuoteByServer = "/order/cancel/quote/server";
    /**
     * 任务计划，查询当天的任务列表
     */
    public static final String getPlanTaskList = "/svc/plan/task/list/date";

    public static final String order_pay_server = "/order/pay/server";
    public static final String fqm_pay_recharge_request = "/fqm/pay/recharge/request";
    public static final String order_my_bidding_list = "/order/getQuotePageList";


///////-----------promotion--------------

    /**
     * 受邀抽成用户获取提现记录
     */
    public static final String withdraw_record_list = "/promotion/invite/global/list";
    /**
     * 受邀抽成用户点击查看获取用户收入 弹层规则页面
     */
    public static final String promotion_invite_global_list = "/promotion/invite/global/list";

    /**
     * 受邀抽成-服务商首页
     */
    public static final String promotion_invite_transfer_list = "/promotion/invite/transfer/list";
    /**
     * 受邀抽成-进入积分提现|进入提现记录
     */
    public static final String promotion_user_sign_list = "/promotion/user/V2/sign/list";

    /**
     * 全民质检-进入邀请规则页
     */
    public static final String promotion_user_sign = "/promotion/user/sign";
    public static final String PROMOTION_SIGN_SLOGAN = "/promotion/sign/slogan";

//    查询任务
    public static final String promotion_task_list = "/promotion/task/list";
    public static final String promotion_invite_detail = "/promotion/invite/detail";
    public static final String promotion_task_exist_complete = "/promotion/task/exist/complete";
//    受邀抽成- 获取一个积分大于 ？积分 的剩余积分
    public static final String promotion_summary_transfer = "/promotion/summary/transfer";
    public static final String promotion_transfer_amount_min = "/promotion/transfer/amount/min";
//    提现
    public static final String promotion_user_income_list = "/promotion/user/income/list";
//    用户 完成任务
    public static final String promotion_task_reward = "/promotion/task/reward";
    /**
     * Shares /promotion/user with promotion_user_income_list and promotion_user_sign_list; of
     * these, only promotion_user_sign_list adds a V2 segment.
     */
    public static final String promotion_user_invite_list = "/promotion/user/invite/list";
    public static final String promotion_share_record = "/promotion/share/record";
}
