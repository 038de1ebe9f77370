package com.evrivo.main.push.getui;

import android.app.Activity;
import android.os.Bundle;

/**
 * The window the Getui SDK opens to start its push service from the foreground; it shows nothing
 * and closes at once.
 */
public class DynamicPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
