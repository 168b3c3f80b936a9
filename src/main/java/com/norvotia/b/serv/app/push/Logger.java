/*
 * Thin wrappers over android.util.Log, one per level, all gated by a single flag.
 */
package com.norvotia.b.serv.app.push;

import android.util.Log;

public class Logger{
	/**
	 * While true, every call is forwarded; setting it to false silences all five methods at once.
	 */
	private static final boolean LOG_ENABLE = true;

	public static void i(String tag, String msg){
		if (LOG_ENABLE){
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg){
		if (LOG_ENABLE){
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg){
		if (LOG_ENABLE){
			Log.d(tag, msg);
		}
	}

	public static void w(String tag, String msg){
		if (LOG_ENABLE){
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg){
		if (LOG_ENABLE){
			Log.e(tag, msg);
		}
	}
}
