/*
 * Applies an XML color state list resource, given by its resource id, to a TextView; any parse
 * failure is ignored and leaves the text color unchanged, and the parser is always closed.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.widget.TextView;

public class ClolorUtils {
	public static void setTextColor(Context context, int color,TextView textView) {
		XmlResourceParser xrp = context.getResources().getXml(color);
		try {
			ColorStateList csl = ColorStateList.createFromXml(context.getResources(), xrp);
			textView.setTextColor(csl);
		} catch (Exception e) {
		} finally {
			xrp.close();
		}
	}
}
