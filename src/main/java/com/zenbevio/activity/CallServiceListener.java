/*
 * Dialog button handler that closes the activity's dialog, starts a phone call to a fixed number
 * and finishes the screen.
 */
package com.zenbevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.util.PrintUtils;

class CallServiceListener implements View.OnClickListener {

    final SwipingCardNFC nfcActivity;

    CallServiceListener(SwipingCardNFC swipingCardNFC) {
        this.nfcActivity = swipingCardNFC;
    }

    @Override
    public void onClick(View view) {
        PrintUtils.dismissDialog(nfcActivity.showDialog);
        // ACTION_CALL dials immediately and needs the CALL_PHONE permission; without it
        // startActivity throws a SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        nfcActivity.startActivity(callIntent);
        nfcActivity.finish();
    }
}
