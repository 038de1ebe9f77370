/*
 * Finishes a device bind for BindBlueTooth. On success it writes the returned id and MAC into the
 * stored account, saves the chosen POS address, and moves to the next screen. Failures go straight
 * to MachineBindTask's handling.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.task.MachineBindTask;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class BindCallback extends MachineBindTask {
    final BindBlueTooth activity;

    BindCallback(BindBlueTooth activity, Context context, int type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onBindResult(String mPosId, String mPosMac) {
        // Read-modify-write: the stored account is loaded, the two bind fields are set, and the
        // whole record is saved back.
        OrderInfo mMerchantInfo = PreferenceStore.getAccount(this.activity);
        mMerchantInfo.mposId = mPosId;
        mMerchantInfo.posMac = mPosMac;
        PreferenceStore.saveAccount(this.context, mMerchantInfo);
        PreferenceStore.savePosId(this.activity, this.activity.posAddress);
        // The success toast is skipped only when bindType is "0". The next screen opens in every
        // case.
        if (!this.activity.payConfig.bindType.equals("0")) {
            Toast.makeText(this.activity, ResUtil.getStringId(this.activity, "ll_setting_bind_bt_suc"), Toast.LENGTH_SHORT).show();
        }

        this.activity.openNextActivity();
    }


    @Override
    public void onFailure(JSONObject data, String code, String message) {
        super.onFailure(data, code, message);
    }
}
