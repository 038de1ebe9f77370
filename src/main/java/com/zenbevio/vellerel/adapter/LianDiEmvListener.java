/*
 * Handles the LianDi reader's EMV result. On success it writes card data into a table supplied by
 * the caller; on failure it reports an error through the adapter's PosCallback.
 */
package com.zenbevio.vellerel.adapter;

import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.vellerel.mpos.reader.BasicReaderListeners;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;

import java.util.Hashtable;

class LianDiEmvListener implements BasicReaderListeners.EMVProcessListener {
    final LianDiServiceAdapter device;

    private final Hashtable resultMap;

    LianDiEmvListener(LianDiServiceAdapter device, Hashtable map)
    {
        this.device = device;

        this.resultMap = map;
    }

    public void onEMVProcessSucc(MPosEMVProcessResult data)
    {
        // The table is written in place, so whoever passed it in sees encTrack2 and cardSquNo
        // after this returns; any existing values under those keys are replaced.
        resultMap.put("encTrack2", data.getTrack2());

        resultMap.put("cardSquNo", data.getPanSerial());
    }

    public void onError(int errorCode, String msg)
    {
        Log.e("LianDiServiceAdapter", "startPBOC onerror:" + errorCode + msg);

        // Every EMV error code maps to EMV_APP_CFG_ERROR, so the code and message survive only in
        // the log.
        device.callback.onError(QPOSService.Error.EMV_APP_CFG_ERROR);
    }
}
