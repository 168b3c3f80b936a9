/*
 * Reports push-notification statistics to Umeng. Both methods gather the same four parameters (the
 * message id, the logged-in user's code, the stored "imei" value and the platform) and send them
 * under different event names, one for arrival and one for a click.
 */
package com.norvotia.b.serv.app.point;

import android.content.Context;

import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.UserHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyMobclickAgent {
		
		
	public static void noti_arrival_rate(Context context,String msgID){
		//Message_ID，userID，driverNo，渠道号Sytem
		
		//当前登录用户
		UserInfoModel userInfo=UserHelper.getUserInfo();
		// Stays empty when there is no user info or no content, so events are still sent for
		// logged-out users.
		String userID="";
		if(userInfo!=null && userInfo.content!=null){
			userID=""+userInfo.content.userCode;
		}
		
		// Falls back to "-1" when no "imei" value has been stored.
		String driverNo=SharedPreferencesTool.getInstance(context).getString("imei", "-1");
		
		//封装到Map
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("Message_ID",msgID);
		paramMap.put("driverNo",driverNo);
		paramMap.put("userID",""+userID);
		paramMap.put("System","android");
		
		//统计事件
		MobclickAgent.onEventObject(context, "noti_arrival_rate", paramMap);
	}
	
	/**
	 * Builds the parameters exactly as noti_arrival_rate does; only the event id passed to Umeng
	 * differs.
	 */
	public static void noti_msg_click_through_rate(Context context,String msgID){
		//Message_ID，userID，driverNo，渠道号Sytem
		
		//当前登录用户
		UserInfoModel userInfo=UserHelper.getUserInfo();
		String userID="";
		if(userInfo!=null && userInfo.content!=null){
			userID=""+userInfo.content.userCode;
		}
		
		String driverNo=SharedPreferencesTool.getInstance(context).getString("imei", "-1");
		
		//封装到Map
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("Message_ID",msgID);
		paramMap.put("driverNo",driverNo);
		paramMap.put("userID",""+userID);
		paramMap.put("System","android");
		
		//统计事件
		MobclickAgent.onEventObject(context, "noti_msg_click_through_rate", paramMap);
	}
}
