/*
 * Base for every request task here. execute takes the String fields, onPreExecute may show a
 * loading dialog, each subclass's doInBackground builds and sends the request, and onPostExecute
 * routes the reply through handleResponse. handleResponse closes the dialog and chooses onSuccess,
 * onFailure or onEmpty from the ret_code inside the reply's nested json string.
 */
package com.zenbevio.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenbevio.device.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetTask extends AsyncTask {

    private Dialog progressDialog;
    protected Context context;
    /**
     * 0 means no loading dialog; any other value is read as a string resource id for the dialog
     * text.
     */
    private int dialogResId = 0;

    public NetTask(Context context) {
        this.context = context;
    }

    public NetTask(Context context, int dialogResId) {
        this.context = context;
        this.dialogResId = dialogResId;
    }
    
    public void onEmpty() {
    	
    }

    public abstract void onSuccess(JSONObject json);
    public void onFailure(JSONObject json, String code, String msg) {
        Toast.makeText(context, code+":"+msg, Toast.LENGTH_SHORT).show();
    }

    protected void handleResponse(JSONObject result) {
        super.onPostExecute(result);

        // Errors from dismiss are swallowed, so a dialog whose window is already gone cannot stop
        // the reply from being dispatched.
        if(progressDialog != null) {
            progressDialog.hide();
            try {
                progressDialog.dismiss();
            } catch (Exception ignore) {
            }
        }

        if(result != null) {
            String json = result.optString("json", "");
            String code = "";
            String msg = "";

            // A missing or malformed json field leaves code empty, so the reply is handled as a
            // failure with an empty code and an empty message.
            try {
                JSONObject j = new JSONObject(json);
                code = j.optString("ret_code", "");
                msg = j.optString("ret_msg", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the exact code 000000 counts as success. onSuccess receives the whole outer
            // object, which is why subclasses parse its json field again.
            if(code.equals("000000")) {
                onSuccess(result);
            } else {
                onFailure(result, code, msg);
            }
        } else {
        	// A null result goes to onEmpty, which does nothing unless a subclass overrides it.
        	onEmpty();
        }
    }

    /**
     * The request fields go on as one String array, the type every doInBackground casts them to.
     */
    public final AsyncTask execute(String... params) {
        return super.execute((Object[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((JSONObject)obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if(dialogResId != 0) {
            try {
                progressDialog = DialogFactory.createLoadingDialog(context, context.getString(dialogResId));
                progressDialog.show();
            } catch (Exception ignore) {
            }
        }
    }
}
