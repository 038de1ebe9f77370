/*
 * Handles the LianDi reader's PBOC start result. On success it adds the IC card data and the PIN
 * block as hex text to a parameter table supplied by the caller. It then serialises the whole
 * table to JSON and hands that text to PosCallback.onOnlineProcess. On error it reports a
 * transaction result instead.
 */
package com.zenbevio.vellerel.adapter;

import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.vellerel.android.mpos.reader.PBOCStartListener;
import com.vellerel.android.mpos.reader.model.StartPBOCResult;
import com.zenbevio.vellerel.util.DataFormatter;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

class LianDiPbocListener implements PBOCStartListener {
    final LianDiServiceAdapter device;

    private final Hashtable params;

    LianDiPbocListener(LianDiServiceAdapter device, Hashtable params)
    {
        this.device = device;
        this.params = params;
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        Log.e("LianDiServiceAdapter", "PBOCStartListener onerror:" + errorCode
                + msg);
        // Only error code 20 becomes FALLBACK; any other code, for example 5, becomes CANCEL.
        device.callback
                .onTransactionResult(errorCode == 20 ? QPOSService.TransactionResult.FALLBACK
                        : QPOSService.TransactionResult.CANCEL);
    }

    @Override
    public void onPBOCStartSuccess(StartPBOCResult responseStartPBOCEntity)
    {
        // put replaces any earlier value, so a table reused across transactions gets fresh iccdata
        // and pinBlock entries each time.
        params.put("iccdata", DataFormatter.toHex(responseStartPBOCEntity
                .getICCardData()));
        params.put("pinBlock", DataFormatter.toHex(
                responseStartPBOCEntity.getPwdData()).toUpperCase());

        JSONObject obj = new JSONObject();
        try
        {
            // Every value in the table must be a String: the cast throws for anything else, and
            // the catch reports EMV_CAPK_CFG_ERROR. Key order in the JSON follows the Hashtable's
            // iteration order, which is unspecified.
            Iterator iter = params.keySet().iterator();
            while (iter.hasNext())
            {
                String key = (String) iter.next();
                obj.put(key, (String) params.get(key));
            }
        }
        catch (Exception e)
        {
            device.callback
                    .onError(QPOSService.Error.EMV_CAPK_CFG_ERROR);
        }
        device.callback.onOnlineProcess(obj.toString());
    }
}
