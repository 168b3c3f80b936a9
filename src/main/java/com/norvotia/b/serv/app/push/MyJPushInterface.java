/*
 * Manages the JPush alias and tags for the logged-in user: clear them on logout, add to them on
 * login, or replace them on login. Each call passes a sequence number read from stored preferences
 * under GLOABLE_USER_ID_SERV, defaulting to -1, which JPush returns in its operation callbacks to
 * match replies to requests.
 */
package com.norvotia.b.serv.app.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;

import java.util.HashSet;
import java.util.Set;

public class MyJPushInterface {

	/**
	 * 当前用户登出状态（清空tag,alias） 
	 */
	public static void clearAliasAndTags(Context context) {
		int sequece = SharedPreferencesTool.getInstance(context)
				.getInt(GloableConstans.GLOABLE_USER_ID_SERV, -1);
		JPushInterface.deleteAlias(context, sequece);
		JPushInterface.cleanTags(context, sequece);
	}

	/**
	 * 当前用户登入（添加 tag,alias） 
	 */
	public static void addAliasAndTags(Context context, String alias,
			String city, String serv) {
		int sequece = SharedPreferencesTool.getInstance(context).getInt(
				GloableConstans.GLOABLE_USER_ID_SERV, -1);
		JPushInterface.setAlias(context, sequece, alias);
		Set<String> tags = new HashSet<String>();
		tags.add(city);
		tags.add(serv);
		// addTags adds to the tags already bound to the device, whereas setTags below replaces
		// them; city and serv go into a HashSet, so equal values become one tag.
		JPushInterface.addTags(context, sequece, tags);
	}
	
	/**
	 * 登入（设置 tag,alias） 
	 */
	public static void setAliasAndTags(Context context, String alias,
			String city, String serv) {
		int sequece = SharedPreferencesTool.getInstance(context).getInt(GloableConstans.GLOABLE_USER_ID_SERV, -1);
		JPushInterface.setAlias(context, sequece, alias);
		Set<String> tags = new HashSet<String>();
		tags.add(city);
		tags.add(serv);
		JPushInterface.setTags(context, sequece, tags);
	}

	


}
