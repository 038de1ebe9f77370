/*
 * Lets a fragment receive a forwarded result by request code, result code and Intent.
 */
package com.quavanor.mobile.iface;

import android.content.Intent;

public interface IResultFragment {
    void handleResult(int requestCode, int resultCode, Intent data);
}
