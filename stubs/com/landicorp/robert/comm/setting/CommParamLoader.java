// Stand-in for the card reader's communication library (com.landicorp.robert.comm): loads audio
// link settings; the stand-in reader has no audio link, so nothing loads.
package com.landicorp.robert.comm.setting;

public class CommParamLoader<T> {
    public CommParamLoader(String type) {
    }

    public T LoadFromFileSystem(String path) {
        return null;
    }

    public T LoadFromResource(String path) {
        return null;
    }
}
