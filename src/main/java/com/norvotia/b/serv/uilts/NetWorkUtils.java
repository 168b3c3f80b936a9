/*
 * A singleton that reports whether networking is usable, using the system ConnectivityManager. The
 * nested holder class creates the instance when getInstance first touches it. isMobileNet and
 * isWifiNet pass a connection type to isNetAccess, which returns false if the manager or that
 * type's NetworkInfo is missing or not available. isNetWorkAccess checks the currently active
 * network instead.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络状态是否连接成功的工具类
 * 
 */
public class NetWorkUtils {
	private NetWorkUtils() {
	}

	public static NetWorkUtils getInstance() {
		return load.netUtils;
	}

	private static class load {
		private static NetWorkUtils netUtils = new NetWorkUtils();
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public boolean isNetWorkAccess(Context context) {
		boolean isNetWork = false;
		// 获取ConnectivityManager对象
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set to true once the manager exists; the check below sets it back to false when there is
		// no active network or that network is not available.
		if (con != null) {
			isNetWork = true;
		}
		NetworkInfo networkInfo = con.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable()) {
			isNetWork = false;
		}
		return isNetWork;
	}

	/**
	 * 判断移动网络是否可以用
	 * 
	 * @param context
	 */
	public boolean isMobileNet(Context context) {
		boolean isMobileNet = false;
		isMobileNet = isNetAccess(context, ConnectivityManager.TYPE_MOBILE);

		return isMobileNet;

	}

	/**
	 * 判断WIFI网络是否可以用
	 * 
	 * @param context
	 */
	public boolean isWifiNet(Context context) {
		boolean isWifiNet = false;
		isWifiNet = isNetAccess(context, ConnectivityManager.TYPE_WIFI);
		return isWifiNet;

	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @param networkType
	 */
	private boolean isNetAccess(Context context, int networkType) {
		boolean isNetWork = false;
		// 获取ConnectivityManager对象
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (con == null) {
			return isNetWork;
		}
		// 获取NetworkInfo对象
		NetworkInfo networkInfo = con.getNetworkInfo(networkType);
		if (networkInfo != null && networkInfo.isAvailable()) {
			isNetWork = true;
		}

		return isNetWork;
	}
}
