/*
 * Returns JSON with one fixed "iss" entry; if put fails, the error is printed and "{}" is
 * returned.
 */
package com.norvotia.b.serv.net.parame;

import org.json.JSONException;
import org.json.JSONObject;

public class GloablParame {
	public String getInputParameters(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("iss", "111306201");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
