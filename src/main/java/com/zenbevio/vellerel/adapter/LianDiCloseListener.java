/*
 * Receives the LianDi reader's close-success event and logs it under the LianDiServiceAdapter tag.
 */
package com.zenbevio.vellerel.adapter;

import android.util.Log;

import com.vellerel.mpos.reader.BasicReaderListeners;

class LianDiCloseListener implements BasicReaderListeners.CloseDeviceListener {

    final LianDiServiceAdapter device;

    LianDiCloseListener(LianDiServiceAdapter device)
    {
        this.device = device;

    }

    @Override
    public void closeSucc()
    {
        Log.e("LianDiServiceAdapter", "closeSucc");

    }
}
