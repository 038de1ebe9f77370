/*
 * Loads a returned master key into the POS through posManager. If the update fails, it shows a
 * toast and finishes the screen.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.task.TmkUpdateTask;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class NfcPinCallback extends TmkUpdateTask {
    final SwipingCardNFC nfcActivity;

    NfcPinCallback(SwipingCardNFC nfcActivity, Context context) {
        super(context);
        this.nfcActivity = nfcActivity;
    }

    @Override
    public void onTmkUpdated(String encWK, String randWK) {
        // The vendor checked here receives randWK unchanged; every other vendor receives it with
        // zeros appended toward 16 characters.
        if (nfcActivity.posManager.getVendor() == PosVendor.LIANDI) {
            nfcActivity.posManager.setMasterKey(encWK, randWK);
        } else {
            // Example: for a 10-character randWK the call is PrintUtils.zeros(6); randWK must be
            // non-null.
            nfcActivity.posManager.setMasterKey(encWK, randWK + PrintUtils.zeros(16 - randWK.length()));
        }
    }

    @Override
    public void onFailure(JSONObject jsonObject, String title, String error) {
        Toast.makeText(nfcActivity, nfcActivity.getString(ResUtil.getResId(nfcActivity, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT).show();
        nfcActivity.finish();
    }
}
