/*
 * Creates and wires the PosDevice for a vendor, keeping the latest one in a static field that each
 * call overwrites.
 */
package com.zenbevio.vellerel.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PosDeviceFactory
{

    private static PosDevice instance;

    public static PosDevice create(PosVendor vendor, Context context, PosCallback callback)
    {

        if (vendor == PosVendor.HAOLECHONG)
        {

            instance = HaolechongPosDevice.create(CommunicationMode.BLUETOOTH_2Mode, context);
            instance.setContext(context);
            // Binds to the calling thread's Looper, so call this from a thread that has one, such
            // as the main thread; without one, Looper.myLooper() returns null.
            Handler handler = new Handler(Looper.myLooper());
            instance.setCallback(handler, callback);
        }
        else if (vendor == PosVendor.LIANDI)
        {

            LianDiOpenListener openListener = new LianDiOpenListener(callback);
            PosHandler handler = new PosHandler(openListener);
            // The same open listener goes to both the handler and the device, so open results
            // reach callback directly.
            instance = LianDiServiceAdapter.create(CommunicationMode.BLUETOOTH_2Mode, context, openListener);
            instance.setCallback(handler, callback);
        }
        else
        {
            // XINDALU and a null vendor both end up here, so the caller gets null back.
            instance = null;
        }

        return instance;
    }


}
