// Stand-in for the card reader's communication library (com.landicorp.robert.comm): audio link settings.
package com.landicorp.robert.comm.adapter;

import com.landicorp.robert.comm.setting.AudioCommParam;

public class CommParameter {
    public enum CommParamType {
        TYPE_AUDIOJACK, TYPE_BLUETOOTH
    }

    public CommParameter(AudioCommParam param, CommParamType type) {
    }
}
