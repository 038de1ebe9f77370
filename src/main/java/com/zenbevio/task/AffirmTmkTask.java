/*
 * Sends the TRANS_AFFIRMTMK_NEW request, carrying a pos id and a batch number with the stored
 * token, on AsyncTask's background thread. A successful reply triggers nothing further. The
 * constructor leaves BaseTask's callback null, so codes 999998 and 700312 end with no result and
 * no toast, and other failures show NetTask's toast.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AffirmTmkTask extends BaseTask {

	PaymentOrder request;

	public AffirmTmkTask(Context context) {
		super(context);
	}

    /**
     * Expects p[0] as the pos id and p[1] as the batch number; fewer than two strings throws
     * ArrayIndexOutOfBoundsException on the background thread. The device parameters are built
     * first, so these two keys replace any device keys of the same name.
     */
    protected JSONObject buildRequest(String... p) {
    	String posId = p[0];
		String lotNum = p[1];
		
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
        	j.put("pos_id", posId);
        	j.put("lotNum", lotNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
         

        return RequestHelper.postRequest(j, request, TransType.TRANS_AFFIRMTMK_NEW,PreferenceStore.getToken(context));
    }

    @Override
    public void onSuccess(JSONObject json) {
    	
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
