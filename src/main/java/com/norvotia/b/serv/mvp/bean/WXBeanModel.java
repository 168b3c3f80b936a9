/*
 * Prepay order for a WeChat Pay top-up, with public fields and no getters; orderInfo holds the
 * parameters for the pay request.
 */
package com.norvotia.b.serv.mvp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值的微信支付预支付订单
 */
public class WXBeanModel extends BaseDataModleBean {

    public ContentBean content;

    public static class ContentBean extends BaseJsonEntity {
        public OrderInfo orderInfo;

        public static class OrderInfo extends BaseJsonEntity {
            public String prepayid;
            public String appid;
            public String sign;
            public String partnerid;
            /**
             * package is a Java keyword, so Gson maps the JSON key package onto packageValue.
             */
            @SerializedName("package")
            public String packageValue;
            public String noncestr;
            public String timestamp;
        }
    }
}
