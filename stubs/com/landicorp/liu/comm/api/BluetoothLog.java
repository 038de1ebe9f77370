// Stand-in for the reader's Bluetooth library (com.landicorp.liu.comm): log switch.
package com.landicorp.liu.comm.api;

public class BluetoothLog {
    public static void setBluetoothLog(boolean show) {
    }
}
