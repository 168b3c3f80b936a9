package com.norvotia.b.serv.mvp.bean;

/**
 * <p>
 * 不要修改此类的成员变量命名，命名为json数据中使用的命名
 * 否则，请在GSON.fromJson(String json, Type typeOfT)之前处理字符串命名问题
 */
public class AccountBalanceModel extends BaseDataModleBean {
    public Content content;
    /**
     * Every value here is a string, including counts and amounts, so callers must parse before any
     * arithmetic. BalanceInfoResponse types some of the same keys differently.
     */
    public static class Content {
        public String vtAccount;        //帐户编号
        public String bankCardNum;      // 银行卡数
        public String concernCount;     //关注数
        public String quoteCount;       // 报价数
        public String costTotal;        //总资产(元)
        public String costOut;          //总支出(元)
        public String costIn;           //总收入(元)
        public String costFree;         //提现免费额度(元)
        public String costFreeze;       //冻结金额(元)
        public String costFreezeWithdraw;    //提现待审核金额(元)
        public String costFreezeWd;          //退款冻结金额(元)
        public String costAvail;             //可用金额(元)
        public String currentQuote;          //当前报价数
        public String serverTranAllCash;     //平台抽成总额(元)
        public String currentServiceCount;   //当前服务数
        public String complainsCount;        //投诉数
        public String payPasssalt;           //支付密码盐
        public String userId;                //用户id
        public String winBidCount;           //中标数
        public String revokeCount;           //撤销数
        public String serviceCount;          //服务完成数

    }
}
