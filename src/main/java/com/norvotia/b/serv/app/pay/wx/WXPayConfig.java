/*
 * Process-wide holder for WeChat Pay settings. getInstance creates the single object on its first
 * call. The app id, API key and merchant number stay null until their setters run, so they must be
 * set before readers such as JsWXPayReceiver fetch them.
 */
package com.norvotia.b.serv.app.pay.wx;

public class WXPayConfig {

    private  static WXPayConfig instance;       //实例

    private  String APP_ID;       //微信APP_ID(WeChat App id)
    private  String API_KEY;      //微信Api key(WeChat api key)
    private  String MCH_ID;       //微信商户号(WeChat business no)



    private WXPayConfig() {

    }

    public static WXPayConfig getInstance()
    {
        if(null == instance){
            instance = new WXPayConfig();
        }
        return  instance;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setAPI_KEY(String API_KEY) {
        this.API_KEY = API_KEY;
    }

    public String getMCH_ID() {
        return MCH_ID;
    }

    public void setMCH_ID(String MCH_ID) {
        this.MCH_ID = MCH_ID;
    }
}
