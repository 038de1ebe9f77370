/*
 * Handler that holds the LianDi open listener; PosDeviceFactory passes it to the LianDi device's
 * setCallback.
 */
package com.zenbevio.vellerel.adapter;

import android.os.Handler;
import android.os.Message;

public class PosHandler extends Handler
{
	private LianDiOpenListener adapter;


	public PosHandler(LianDiOpenListener adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
	}

}
