/*
 * Account balance model. Its nested ContentBean keeps money amounts as strings and several
 * counters as untyped Objects. Getters for available balance, free amount, rate and maximum
 * withdrawal return a zero string when the stored text is null or empty. Numeric helpers parse the
 * rate, the free amount and the maximum, falling back to 0 on text that will not parse. getRate
 * combines the parsed rate with the integer part of the free amount to work out the fee on a
 * withdrawal amount.
 */
package com.norvotia.b.serv.mvp.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BalanceInfoResponse extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String costIn;             //                收入
        private String costOut;            //                支出
        /**
         * Fields typed Object hold whatever runtime type they were given, so callers must check
         * the type before casting.
         */
        private Object costRecharge;
        private String costFree;        //提现免费额度
        /**
         * The only int field; it stays 0 unless set.
         */
        private int bankCardNum;
        private String costAvail;             //           可用余额
        private Object serviceCount;
        private Object revokeCount;
        private Object quoteCount;
        private Object winBidCount;
        private Object currentQuote;
        private Object userId;
        private Object complainsCount;
        private Object concernCount;
        private Object payPasssalt;
        private Object serverTranAllCash;
        private String costFreeze;          //        提现中
        private Object currentServiceCount;
        private String costTotal;         //         总额度
        private String withdrawMaxAmount;    // *提现最大可用额度
        private String withdrawRate;       //       手续费费率
        private String vtAccount;           //       维通账号


        public String getVtAccount() {
            return vtAccount;
        }

        public void setVtAccount(String vtAccount) {
            this.vtAccount = vtAccount;
        }

        public String getCostAvail() {
            // Null or "" yields "0.00". Any other text, even non-numeric, passes through
            // unchanged.
            if (TextUtils.isEmpty(costAvail)) return "0.00";
            return costAvail;
        }

        public void setCostAvail(String costAvail) {
            this.costAvail = costAvail;
        }

        public String getCostFreeze() {
            return costFreeze;
        }

        public void setCostFreeze(String costFreeze) {
            this.costFreeze = costFreeze;
        }

        public Object getCostRecharge() {
            return costRecharge;
        }

        public void setCostRecharge(Object costRecharge) {
            this.costRecharge = costRecharge;
        }

        public String getCostFree() {
            // Returns the "0.00" default for missing text. getFreeAmountIntergerr reads the same
            // field and returns 0 in that case.
            if (TextUtils.isEmpty(costFree)) return "0.00";
            return costFree;
        }

        public void setCostFree(String costFree) {
            this.costFree = costFree;
        }

        public String getCostTotal() {
            return costTotal;
        }

        public void setCostTotal(String costTotal) {
            this.costTotal = costTotal;
        }

        public String getCostIn() {
            return costIn;
        }

        public void setCostIn(String costIn) {
            this.costIn = costIn;
        }

        public String getCostOut() {
            return costOut;
        }

        public void setCostOut(String costOut) {
            this.costOut = costOut;
        }

        public Object getPayPasssalt() {
            return payPasssalt;
        }

        public void setPayPasssalt(Object payPasssalt) {
            this.payPasssalt = payPasssalt;
        }

        public int getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(int bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getQuoteCount() {
            return quoteCount;
        }

        public void setQuoteCount(Object quoteCount) {
            this.quoteCount = quoteCount;
        }

        public Object getWinBidCount() {
            return winBidCount;
        }

        public void setWinBidCount(Object winBidCount) {
            this.winBidCount = winBidCount;
        }

        public Object getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(Object serviceCount) {
            this.serviceCount = serviceCount;
        }

        public Object getCurrentServiceCount() {
            return currentServiceCount;
        }

        public void setCurrentServiceCount(Object currentServiceCount) {
            this.currentServiceCount = currentServiceCount;
        }

        public Object getRevokeCount() {
            return revokeCount;
        }

        public void setRevokeCount(Object revokeCount) {
            this.revokeCount = revokeCount;
        }

        public Object getComplainsCount() {
            return complainsCount;
        }

        public void setComplainsCount(Object complainsCount) {
            this.complainsCount = complainsCount;
        }

        public Object getConcernCount() {
            return concernCount;
        }

        public void setConcernCount(Object concernCount) {
            this.concernCount = concernCount;
        }

        public Object getCurrentQuote() {
            return currentQuote;
        }

        public void setCurrentQuote(Object currentQuote) {
            this.currentQuote = currentQuote;
        }

        public Object getServerTranAllCash() {
            return serverTranAllCash;
        }

        public void setServerTranAllCash(Object serverTranAllCash) {
            this.serverTranAllCash = serverTranAllCash;
        }

        public String getWithdrawRate() {
            // Text form of the rate, with the "0.00" default. getWithDrawRate below gives the
            // parsed float.
            if (TextUtils.isEmpty(withdrawRate)) return "0.00";
            return withdrawRate;
        }

        public void setWithdrawRate(String withdrawRate) {
            this.withdrawRate = withdrawRate;
        }

        /**
         * Empty text, or text that will not parse such as "abc", gives 0. The stack trace is
         * printed instead of thrown.
         */
        public float getWithDrawRate() {
            if (TextUtils.isEmpty(withdrawRate)) return 0.0f;
            try {
                return Float.valueOf(withdrawRate);
            }catch (Exception e){
                e.printStackTrace();
            }

            return 0;
        }

        // 超出免费额度部分按费率计算手续费，费率截断到小数点后四位
        public double getRate(double money){
            float withDrawRate = getWithDrawRate();
            double freeAmountIntergerr = (double)getFreeAmountIntergerr();
            // Amounts at or below the free amount carry no fee. For example, a free amount of 500
            // and money of 300 gives 0.
            if (money<=freeAmountIntergerr)return 0;
            // The rate is truncated to four decimal places as a whole number of ten-thousandths. A
            // rate of 0.006 becomes 60, so money 1500 with a free amount of 500 gives
            // (1500-500)*60/10000 = 6.0. A rate of 0.00065 becomes 6, not 6.5. Float.toString
            // supplies the short decimal form, so truncation works on the written digits rather
            // than the float's exact binary value, which can sit just below them.
            return (money-freeAmountIntergerr)*new BigDecimal(Float.toString(withDrawRate)).movePointRight(4).intValue() / 10000.0;
        }

        public String getWithdrawMaxAmount() {
            // The default here is "0", unlike the "0.00" used by the other amount getters.
            if (TextUtils.isEmpty(withdrawMaxAmount)) return "0";
            return withdrawMaxAmount;
        }

        /**
         * Parsed as a double. Empty or unparsable text gives 0, with the stack trace printed.
         */
        public double getWithdrawMaxAmountDouble() {
            if (TextUtils.isEmpty(withdrawMaxAmount)) return 0;
            try{
                return Double.parseDouble(withdrawMaxAmount);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return 0;
        }

        /**
         * Despite the float return type, the result is the integer part only: "500.75" gives
         * 500.0, so getRate ignores any fraction of the free amount. Empty or unparsable text
         * gives 0.
         */
        public float getFreeAmountIntergerr() {
            if (TextUtils.isEmpty(costFree)) return 0;
            try {
                return (int) Float.parseFloat(costFree);
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }

        public void setWithdrawMaxAmount(String withdrawMaxAmount) {
            this.withdrawMaxAmount = withdrawMaxAmount;
        }
    }
}
