// Stand-in for the card reader itself (behind com.landicorp.robert.comm).
package com.landicorp.robert.comm.api;

import java.util.ArrayList;

public class ReaderDevice {
    static ArrayList<DeviceInfo> devicesInRange() {
        return new ArrayList<>();
    }

    static boolean isInRange(String identifier) {
        return false;
    }

    static void cancel() {
    }

    static void exchange(byte[] request, int timeout, CommunicationCallBack callback) {
    }
}
