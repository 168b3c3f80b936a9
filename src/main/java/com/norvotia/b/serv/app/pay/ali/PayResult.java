/*
 * Holds the three fields of an Alipay result, read either from a raw string of semicolon-separated
 * key={value} pieces or from the map returned by PayTask.payV2. Fields the input lacks stay null,
 * and toString writes them back in the key={value} form.
 */
package com.norvotia.b.serv.app.pay.ali;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;


    public PayResult(String rawResult){
        if(TextUtils.isEmpty(rawResult)){
            return;
        }
        String[] reuslts = rawResult.split(";");

        for (String result : reuslts){
            // resultStatus must be tested before result because it also starts with "result"; the
            // else-if keeps it from also being taken as the result field.
            if(result.startsWith("resultStatus")){
                resultStatus = gatValue(result,"resultStatus");
            }
            else if(result.startsWith("result")){
                this.result = gatValue(result,"result");
            }
            // memo is checked with a separate if, but a piece starting with memo cannot match
            // either earlier prefix, so the outcome matches an else-if.
            if(result.startsWith("memo")){
                memo = gatValue(result,"memo");
            }
        }
    }

    public PayResult(Map<String,String> reuslts){
        if(reuslts == null){
            return;
        }
        // Keys other than resultStatus, result and memo are skipped.
        for (String result : reuslts.keySet()){

            if(TextUtils.equals(result,"resultStatus")){
                resultStatus = reuslts.get(result);
            }
            else if(TextUtils.equals(result,"result")){
                this.result = reuslts.get(result);
            }
            else if(TextUtils.equals(result,"memo")){
                memo = reuslts.get(result);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("resultStatus={").append(resultStatus).append("};");
        stringBuilder.append("memo={").append(memo).append("};");
        stringBuilder.append("result={").append(result).append("}");

        return stringBuilder.toString();
    }

    /**
     * Returns the text between "key={" and the last "}" in the piece; for example, content
     * "memo={ok}" with key "memo" gives "ok". The piece must contain that closing brace.
     */
    private String gatValue(String content,String key){
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),content.lastIndexOf("}"));
    }

    /**
     * 获取支付结果
     *
     * @return
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 获取提示信息
     *
     * @return
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 获取返回码
     *
     * @return
     */
    public String getResult() {
        return result;
    }
}
