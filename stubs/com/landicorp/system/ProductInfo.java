// Stand-in for the reader vendor's product helper.
package com.landicorp.system;

import android.os.Build;

public class ProductInfo {
    public static String getModel() {
        return Build.MODEL;
    }
}
