/*
 * Turns the LianDi reader's open result into PosCallback events: failure is reported as a
 * CMD_TIMEOUT error and success as onDeviceConnected.
 */
package com.zenbevio.vellerel.adapter;

import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.vellerel.mpos.reader.BasicReaderListeners;

public class LianDiOpenListener implements BasicReaderListeners.OpenDeviceListener
{
	private PosCallback callback;

	public LianDiOpenListener(PosCallback callback) {
		this.callback = callback;
	}
	
	public void openFail()
	{
		Log.i("LianDiListener", "open bluetooth Fail");

		callback.onError(QPOSService.Error.CMD_TIMEOUT);
	}
	
	public void openSucc()
	{

		callback.onDeviceConnected();
	}

}
