/*
 * Turns a JPush broadcast Intent into one object. initMsg picks the bundle keys by the intent
 * action, copies title, message, extra and ids into fields, then has pareData parse the extra JSON
 * into the nested Extra bean. Extra.deCodeMsgContent is called later, on demand, to Base64-decode
 * its msgContent field and read the navigation data from the JSON inside.
 */
package com.norvotia.b.serv.app.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;
import com.norvotia.b.serv.mvp.bean.BaseJsonEntity;
import com.norvotia.b.serv.net.security.Base64;
import com.norvotia.b.serv.uilts.JsonParser;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushBean implements Serializable {
    private String TAG = JpushBean.class.getSimpleName();

    /**jPush消息接收类型：
     * 1、透传消息；
     * 2、通知栏消息；
     *
     *默认为JP_MESSAGE_TYPE_RECEIVED;
     */
    public static int JP_MESSAGE_TYPE_RECEIVED = 1;
    public static int JP_MESSAGE_TYPE_NOTIFICATION_RECEIVED = 2;
    /**
     * Stays at the pass-through value unless initMsg sees a notification action, and keeps its old
     * value when the action matches neither group.
     */
    private int mMessageType = JP_MESSAGE_TYPE_RECEIVED ;
    private String JpId;

    //公共的
    private String title;
    private String message;
    private String msgID;
    private String extra;

    /**
     * Set only by pareData, and only when extra is non-empty and parses; otherwise it keeps its
     * previous value, which is null on a fresh object.
     */
    public Extra extraBean;

    //私有的
    private int notyMsgId;  //消息Id可以用来取消，删除该通知

    private String fileHtml;
    private String[] fileNames;

    private String bigText;
    private String bigPicPath;
    private String inboxJson;

	public void initMsg(Intent mIntent) {
        // A null intent, missing extras or a missing action leave every field untouched.
        if(null == mIntent){
            return;
        }
        Bundle bundle  = mIntent.getExtras();
        if(null == bundle){
            return;
        }

        String action = mIntent.getAction();
        if(null == action){
            return;
        }
        // Pass-through messages and this app's own open action share one key set. A notification
        // being received or opened uses another set, which also carries the notification id and
        // the HTML and big-style fields.
        if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)
                || MyReceiver.ACTION_BROAD_RECEIVE_MSG_OPEN.equals(action)){
            mMessageType = JP_MESSAGE_TYPE_RECEIVED;
            title = bundle.getString("cn.jpush.android.TITLE");
            message = bundle.getString("cn.jpush.android.MESSAGE");
            extra = bundle.getString("cn.jpush.android.EXTRA");
            msgID = bundle.getString("cn.jpush.android.MSG_ID");
            pareData(extra);
        }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)
                || "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)){//收到或点击通知栏消息
            mMessageType = JP_MESSAGE_TYPE_NOTIFICATION_RECEIVED;
            title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            message = bundle.getString("cn.jpush.android.ALERT");
            extra = bundle.getString("cn.jpush.android.EXTRA");
            // Bundle.getInt yields 0 when the key is absent.
            notyMsgId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            fileHtml = bundle.getString("cn.jpush.android.HTML_PATH");
            // A missing resource list defaults to "", which splits into one empty string;
            // "a.png,b.png" gives two names.
            fileNames  =  bundle.getString("cn.jpush.android.HTML_RES","").split(",");
            msgID = bundle.getString("cn.jpush.android.MSG_ID", null);
            bigText = bundle.getString("cn.jpush.android.BIG_TEXT", null);
            bigPicPath = bundle.getString("cn.jpush.android.BIG_PIC_PATH", null);
            inboxJson = bundle.getString("cn.jpush.android.INBOX", null);


            pareData(extra);
        }
    }

    private void pareData(String extra) {
        // A null or empty extra leaves extraBean unchanged.
        if( TextUtils.isEmpty(extra)){
            return;
        }
        try {
            // A JSONException is printed and swallowed, so a malformed extra also leaves extraBean
            // unchanged; the cast relies on JsonParser returning an Extra when given Extra.class.
            extraBean = (Extra) JsonParser.getInstance().parserJson(extra, Extra.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON shape of the push extra: msgContent holds Base64 text of a further JSON object, and
     * businessType is kept as text.
     */
    public static class Extra extends BaseDataModleBean{
        public String msgContent;
        public String businessType;

        /**
         * Returns null when msgContent is empty or fails Base64 or UTF-8 decoding. Once decoding
         * succeeds, the bean is created before any JSON is read, so a later failure returns it
         * holding only the fields set up to that point.
         */
        public MsgContent deCodeMsgContent(){
            MsgContent msgContentBean = null;

            if(!TextUtils.isEmpty(msgContent)){
            try {
                byte[] msgContentByte = Base64.decode(msgContent);
                String msgContentStr = new String(msgContentByte,"UTF-8");


                msgContentBean = new MsgContent();
                JSONObject msgContObject = new JSONObject(msgContentStr);
                // skipType falls back to "0" and msgTypePage to null when their keys are absent.
                String skipType = msgContObject.optString("skipType", "0");
                String msgTypePage = msgContObject.optString("msgTypePage", null);
                msgContentBean.skipType = skipType;
                msgContentBean.msgTypePage = msgTypePage;
                //拆卸参数的Bean
                String param = msgContObject.optString("param");
                if(!TextUtils.isEmpty(param)){
                    JSONObject paramJsonObject = new JSONObject(param);
                    if(null != paramJsonObject){
                        String userName = paramJsonObject.optString("userName", null);//用户昵称
                        String orderNum = paramJsonObject.optString("orderNum",  null);
                        String userId = paramJsonObject.optString("userId",    null);
                        String url = paramJsonObject.optString("url",   null);      //h5连接
                        String questionId = paramJsonObject.optString("questionId", null);
                        String quoteMapStr = null;
                        // Only the first key the iterator yields is kept, and its value is
                        // ignored. A missing or non-object quoteMap throws inside this inner try,
                        // so the other param fields are still filled in.
                        try {
                            JSONObject quoteMap = paramJsonObject.getJSONObject("quoteMap");
                            Iterator iterator = quoteMap.keys();
                            if(iterator.hasNext()){
                                quoteMapStr = (String) iterator.next();
                                Log.i("key", "" + quoteMapStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        msgContentBean.param = new MsgContent.Param();
                        msgContentBean.param.userName = userName;
                        msgContentBean.param.orderNum = orderNum;
                        msgContentBean.param.userId = userId;
                        msgContentBean.param.url = url;
                        msgContentBean.param.questionId = questionId;
                        msgContentBean.param.quoteMapStr = quoteMapStr;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            }





            return msgContentBean;
        }


        /**
         * Decoded form of msgContent; param stays null unless the JSON carried a non-empty param.
         */
        public static class MsgContent extends BaseJsonEntity{
            public String skipType;
            public String msgTypePage;
            public Param param;

            public static class Param extends BaseJsonEntity{
                public String userName;
                public String orderNum;
                public String userId;
                public String url;
                public String questionId;
                public String quoteMapStr;
            }
        }
    }

    public int getmMessageType() {
        return mMessageType;
    }

    public void setmMessageType(int mMessageType) {
        this.mMessageType = mMessageType;
    }

    public String getJpId() {
        return JpId;
    }

    public void setJpId(String jpId) {
        JpId = jpId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public int getNotyMsgId() {
        return notyMsgId;
    }

    public void setNotyMsgId(int notyMsgId) {
        this.notyMsgId = notyMsgId;
    }

    public String getFileHtml() {
        return fileHtml;
    }

    public void setFileHtml(String fileHtml) {
        this.fileHtml = fileHtml;
    }

    public String[] getFileNames() {
        return fileNames;
    }

    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }

    public String getBigText() {
        return bigText;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }

    public String getBigPicPath() {
        return bigPicPath;
    }

    public void setBigPicPath(String bigPicPath) {
        this.bigPicPath = bigPicPath;
    }

    public String getInboxJson() {
        return inboxJson;
    }

    public void setInboxJson(String inboxJson) {
        this.inboxJson = inboxJson;
    }

    /****
     * 测试输出
     */
    public void toStringPrint() {
        // Logs at error level; the big-text, picture, inbox and file fields are not printed.
        Log.e(TAG, "mMessageType:" + mMessageType
                + "  JpId:" + JpId
                + " \ntitle:" + title
                + " \nmessage:" + message
                + "extra:" + extra
                + "\nmsgID:" + msgID
                + "  notyMsgId:" + notyMsgId);
    }
}
