/*
 * Binds the POS device to a user by posting five positional fields with the stored token, then
 * reports the server's device id and MAC through onBindResult, a hook that callers override. It is
 * built on BaseTask, but its constructors leave callback null, so codes 999998 and 700312 end
 * silently and other failures toast.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineBindTask extends BaseTask {

	PaymentOrder request;

	public MachineBindTask(Context context) {
		super(context);
	}

	public MachineBindTask(Context context, int dialogResId) {
		super(context, dialogResId);
	}

    /**
     * p[0] through p[4] are the device id, user type, device MAC, user login and partner id, in
     * that order; fewer throw ArrayIndexOutOfBoundsException.
     */
    protected JSONObject buildRequest(String... p) {
    	String mpos_id = p[0];
		String user_type = p[1];
		String pos_mac = p[2];
		String user_login = p[3];
		String oid_partner = p[4];
		
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
        	j.put("mpos_id", mpos_id);
			j.put("user_type", user_type);
			j.put("pos_mac", pos_mac);
			j.put("user_login", user_login);
			j.put("oid_partner", oid_partner);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestHelper.postRequest(j, request, TransType.TRANS_MACHINE_BIND, PreferenceStore.getToken(context));
    }

	public void onBindResult(String pos_id, String pos_mac) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		String j = json.optString("json", "");

		try {
			// Both values come from the nested json string and default to empty. A malformed
			// string prints the exception and skips onBindResult.
			JSONObject r = new JSONObject(j);
			String pos_id = r.optString("mpos_id", "");
			String pos_mac = r.optString("pos_mac", "");
			onBindResult(pos_id, pos_mac);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject json, String code, String msg) {
		super.onFailure(json, code, msg);
	}

    @Override
    protected JSONObject doInBackground(Object... params) {
        return buildRequest((String[]) params);
    }
}
