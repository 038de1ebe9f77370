/*
 * Holds an org.json object that the constructor seeds with an empty appcd entry.
 */
package com.norvedex.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonManagerData {

	private JSONObject login = new JSONObject();
	

	
	public JsonManagerData (){
		try {
			login.put("appcd", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
