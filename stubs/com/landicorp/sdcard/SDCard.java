// Stand-in for the reader vendor's storage helper.
package com.landicorp.sdcard;

import android.os.Environment;

public class SDCard {
    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }
}
