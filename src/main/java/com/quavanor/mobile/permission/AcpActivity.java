/*
 * Started by Acp with the missing permissions in EXTRA_PERMISSIONS. It requests them on create,
 * forwards whatever the system answers to Acp's singleton, and then finishes.
 */
package com.quavanor.mobile.permission;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * A screen without content that shows the system permission prompt and hands the answer to Acp.
 */
public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 0x51;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With no permissions it finishes without calling Acp, so a pending listener gets no
        // answer.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, since this activity makes only the one request.
        Acp.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        finish();
    }
}
