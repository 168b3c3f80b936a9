/*
 * Message bean for JPush payloads whose content is nested JSON. msgContent holds Base64 text,
 * which getJpushContentBean decodes and parses with Gson into JpushContentBean; that bean's
 * getPatamBean then parses its param JSON string into a ParamBean. Both getters rebuild their
 * result from the raw text on every call. Compared with JpushBean.Extra, skipType is an int here
 * and the parsed values are exposed through getters and setters.
 */
package com.norvotia.b.serv.app.push;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自由的JPush消息实体类
 */
public class JpushBean2 implements Serializable {

    /*消息ID*/
    private String msgId;

    /*业务分类*/
    private int businessType;

    /*消息内容  转Base64*/
    private String msgContent;

    /**
     * Written only by the setter and read only by toString; getJpushContentBean does not consult
     * it.
     */
    private JpushContentBean jpushContentBean;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getMsgContent() {
        // Returns "" instead of null, so getJpushContentBean never hands null to Base64.decode.
        return msgContent ==null?"":msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public JpushContentBean getJpushContentBean() {
        // Uses android.util.Base64 with DEFAULT flags; input that is not valid Base64 makes decode
        // throw IllegalArgumentException, which is not caught here.
        byte[] msgContentByte = Base64.decode(getMsgContent(), Base64.DEFAULT);
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String msgContentStr = new String(msgContentByte);
        Gson gson=new Gson();
        // Gson maps JSON keys onto fields of the same name; an empty content string yields null,
        // and malformed JSON throws to the caller.
        JpushContentBean jpushContentBean=gson.fromJson(msgContentStr, JpushContentBean.class);
        return jpushContentBean;
    }

    public void setJpushContentBean(JpushContentBean jpushContentBean) {
        this.jpushContentBean = jpushContentBean;
    }

    @Override
    public String toString() {
        // The label reads JpushBean, and msgId is not included.
        return "JpushBean{" +
                "businessType=" + businessType +
                ", msgContent='" + msgContent + '\'' +
                ", jpushContentBean=" + jpushContentBean +
                '}';
    }

    /**
     * Content object decoded from msgContent; param is kept as raw JSON text and parsed only when
     * getPatamBean is called.
     */
    public static class JpushContentBean {
        /*跳转类型*/
        private int skipType;

        /*跳转页id*/
        private String msgTypePage;

        /*传参值*/
        private String param;

        /**
         * Overwritten by every getPatamBean call; nothing reads it back.
         */
        private ParamBean getPatamBean;

        /**
         * Always returns a new non-null ParamBean. Its fields stay null when param is empty or not
         * a JSON object, because the JSONException is printed and swallowed.
         */
        public ParamBean getPatamBean() {
            getPatamBean = new ParamBean();
            try {
                String param = getParam();
                if (!TextUtils.isEmpty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    if (null != jsonObject) {
                        String userName = jsonObject.optString("userName", null);//用户昵称
                        String orderNum = jsonObject.optString("orderNum", null);
                        String userId = jsonObject.optString("userId", null);
                        String questionId = jsonObject.optString("questionId", null);
                        String url = jsonObject.optString("url", null);//h5连接
                        String quoteMapStr = null;
                        try {
                            // Only the first key from quoteMap's iterator is stored. If quoteMap
                            // is missing or not an object, the exception is caught here and the
                            // other fields are still set.
                            JSONObject quoteMap = jsonObject.getJSONObject("quoteMap");
                            Iterator iterator = quoteMap.keys();
                            if (iterator.hasNext()) {
                                quoteMapStr = (String) iterator.next();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        getPatamBean.setUserName(userName);
                        getPatamBean.setOrderNum(orderNum);
                        getPatamBean.setUserId(userId);
                        getPatamBean.setQuestionId(questionId);
                        getPatamBean.setUrl(url);
                        getPatamBean.setQuoteMapStr(quoteMapStr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return getPatamBean;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getMsgTypePage() {
            return msgTypePage;
        }

        public void setMsgTypePage(String msgTypePage) {
            this.msgTypePage = msgTypePage;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        @Override
        public String toString() {
            return "JpushContentBean{" +
                    "skipType=" + skipType +
                    ", msgTypePage='" + msgTypePage + '\'' +
                    ", param='" + param + '\'' +
                    '}';
        }

        /**
         * Holds the values read from param; a field stays null when its key is absent, because
         * optString is given null as the fallback.
         */
        public static class ParamBean {
            //用户昵称
            private String userName;

            //订单号
            private String orderNum;

            //用户id
            private String userId;

            //问题id
            private String questionId;

            //h5连接
            private String url;
            private String quoteMapStr;

            public String getQuoteMapStr() {
                return quoteMapStr;
            }

            public void setQuoteMapStr(String quoteMapStr) {
                this.quoteMapStr = quoteMapStr;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            /**
             * quoteMapStr is not included in this text.
             */
            @Override
            public String toString() {
                return "ParamBean{" +
                        "userName='" + userName + '\'' +
                        ", orderNum='" + orderNum + '\'' +
                        ", userId='" + userId + '\'' +
                        ", questionId='" + questionId + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }


}
