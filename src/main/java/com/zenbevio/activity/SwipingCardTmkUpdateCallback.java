/*
 * Handles the terminal master key update. On success it loads the returned key pair into the card
 * reader, padding the encrypted part for vendors other than LIANDI; on failure it shows a toast
 * and finishes the activity.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.vellerel.adapter.PosVendor;
import com.zenbevio.task.TmkUpdateTask;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import org.json.JSONObject;

class SwipingCardTmkUpdateCallback extends TmkUpdateTask {
  final SwipingCard owner;

  SwipingCardTmkUpdateCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onTmkUpdated(String tmkPlain, String tmkEncrypted) {
    // cardReader must already be set here. For example, a 12-character encrypted key gets
    // PrintUtils.zeros(4) appended, since 16 - 12 = 4, while LIANDI readers get the key unchanged.
    if (owner.cardReader.getVendor() == PosVendor.LIANDI) {
      owner.cardReader.setMasterKey(tmkPlain, tmkEncrypted);
    } else {
      // other vendors expect the key padded to 16 characters
      owner.cardReader.setMasterKey(tmkPlain, tmkEncrypted + PrintUtils.zeros(16 - tmkEncrypted.length()));
    }
  }

  @Override
  public void onFailure(JSONObject json, String ret, String status) {
    Toast.makeText(owner, owner.getString(ResUtil.getStringId(owner, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT)
        .show();
    owner.finish();
  }
}
