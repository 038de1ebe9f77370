// Stand-in for the reader's Bluetooth library (com.landicorp.liu.comm): its discovery.
package com.landicorp.liu.comm.api;

import com.landicorp.robert.comm.api.CommunicationManagerBase;

public class BluetoothManager {
    private static final BluetoothManager INSTANCE = new BluetoothManager();

    public static BluetoothManager getInstance() {
        return INSTANCE;
    }

    public void stopDiscovery() {
        CommunicationManagerBase.stopSearchDevices();
    }
}
