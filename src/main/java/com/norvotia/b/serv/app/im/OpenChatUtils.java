/*
 * Opens the Ntalker customer chat screen with the app's fixed template id, needing only a Context
 * and reporting nothing back.
 */
package com.norvotia.b.serv.app.im;

import android.content.Context;
import android.util.Log;

import cn.ntalker.api.Ntalker;
import cn.ntalker.manager.bean.ChatParamsBody;

import com.norvotia.b.serv.constant.Constant;

/**
 * 打开聊天界面工具类
 */
public class OpenChatUtils {
    /**
     * 进入聊天界面
     * @param context 上下文
     */
    public static void openChat(Context context) {
        // Any exception from building the request or starting the chat is logged and swallowed, so
        // callers cannot tell whether the screen opened.
        try {
            ChatParamsBody body = new ChatParamsBody();
            body.templateId = Constant.TEMPLATE_ID;
            Ntalker.getInstance().startChat(context,
                    body);
        } catch (Exception e) {
            Log.e("OpenChatUtils", "startChat failed", e);
        }
    }
}
