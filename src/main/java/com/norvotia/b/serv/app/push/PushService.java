package com.norvotia.b.serv.app.push;

import cn.jpush.android.service.JCommonService;

/**
 * 用于接收推送Notification,Message到JPush Server,有极光内部调用
 * 在AnroidManastfest中注册
 */
public class PushService extends JCommonService {
}
