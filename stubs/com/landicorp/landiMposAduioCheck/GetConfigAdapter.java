// Stand-in for the reader's audio-jack tuning library: the stand-in reader has no audio link, so
// tuning always fails.
package com.landicorp.landiMposAduioCheck;

import android.content.Context;

public class GetConfigAdapter {
    public GetConfigAdapter(Context context) {
    }

    public void showMessage(String message) {
    }

    public void onError(int errorCode, String errorDesc) {
    }

    public void onSuccess(String message) {
    }

    public void startAdapter(boolean upload) {
        onError(-1, "no audio device");
    }

    public void stopAdapter() {
    }
}
