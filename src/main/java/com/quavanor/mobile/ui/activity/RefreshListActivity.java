/*
 * Puts the window into full-screen, title-less mode during injection and otherwise leaves all view
 * setup to the base title-bar activity.
 */
package com.quavanor.mobile.ui.activity;

import android.view.Window;
import android.view.WindowManager;

import com.quavanor.mobile.base.BaseTitleBarActivity;

public class RefreshListActivity extends BaseTitleBarActivity {


    @Override
    protected void initInject() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before the content view is set, so this call has
        // to run ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initViews() {
        super.initViews();


    }


}
