/*
 * Base for the SDK's pages: it sets a shared title-bar layout and inflates the subclass's layout
 * into its content area. onCreate then runs initExtras, initViews and afterViews in that order,
 * and subclasses override these hooks. It also keeps at most one progress dialog and a list of
 * local receivers. onDestroy closes the dialog and unregisters every receiver, so pages need not
 * clean these up themselves.
 */
package com.quavanor.fddpay.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavanor.fddpay.common.FddPayUI;
import com.quavanor.fddpay.common.R;
import com.quavanor.fddpay.common.util.CheckUtil;
import com.quavanor.fddpay.common.widget.SimpleProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's pages: a title bar over the page's layout. onCreate runs initExtras,
 * initViews and afterViews in that order; receivers registered here go away with the page.
 */
public class FddBaseTitleBarActivity extends AppCompatActivity {
    /**
     * Every receiver added through registerCustomReceiver goes here, so onDestroy can unregister
     * each one.
     */
    private final List<BroadcastReceiver> mReceivers = new ArrayList<>();
    /**
     * At most one dialog at a time; each show call first closes the one already held.
     */
    private android.app.Dialog mProgressDialog;
    private TextView mTvTitle;
    private TextView mTvRight;

    /** The page's own layout, put under the title bar. */
    protected int getLayoutId() {
        // 0 means no page layout, and onCreate then leaves the content area empty.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title-bar frame first; the subclass layout goes into fdd_content below it.
        setContentView(R.layout.fdd_activity_title_bar);
        ViewGroup content = (ViewGroup) findViewById(R.id.fdd_content);
        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        }
        // initExtras runs before initViews, so intent extras are ready while views are set up. A
        // subclass that overrides initViews must call super, or mTvTitle stays null and
        // setCenterTitle throws NullPointerException.
        initExtras();
        initViews();
        afterViews();
    }

    protected void initExtras() {
    }

    protected void initViews() {
        View titleBar = findViewById(R.id.fdd_title_bar);
        // 0 means the host set no colour, and the layout's own background is kept.
        if (FddPayUI.getInstance().getTitleBarColor() != 0) {
            titleBar.setBackgroundResource(FddPayUI.getInstance().getTitleBarColor());
        }
        mTvTitle = (TextView) findViewById(R.id.fdd_title_center);
        mTvRight = (TextView) findViewById(R.id.fdd_title_right);
        findViewById(R.id.fdd_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftBackPressed();
            }
        });
    }

    protected void afterViews() {
    }

    protected void onLeftBackPressed() {
        finish();
    }

    protected void setCenterTitle(@StringRes int resId) {
        // Only works after initViews has run, because mTvTitle is assigned there.
        mTvTitle.setText(resId);
    }

    protected void setCenterTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void enableRightTxt(String text, View.OnClickListener listener) {
        mTvRight.setText(text);
        // The right text is made visible only here, so a page that never calls this shows none.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(listener);
    }

    protected Object getExtras(String key) {
        Bundle extras = getIntent().getExtras();
        // Returns null when the intent has no extras bundle at all, as well as for a missing key.
        return extras == null ? null : extras.get(key);
    }

    /**
     * Returns the page itself, for code that wants the Activity type rather than this.
     */
    public Activity getActivity() {
        return this;
    }

    protected void registerCustomReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        CheckUtil.checkNotNull(receiver, "receiver can not be null.");
        CheckUtil.checkNotNull(intentFilter, "intentFilter can not be null.");
        // Registered on the application context, the same one onDestroy uses to unregister.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, intentFilter);
        mReceivers.add(receiver);
    }

    protected void toShowSimpleProgressMsg() {
        // Closing first keeps one dialog reference, so a second show does not lose track of a
        // dialog still on screen.
        toCloseProgressMsg();
        mProgressDialog = new SimpleProgressDialog(this);
        mProgressDialog.show();
    }

    protected void toShowProgressMsg(String msg) {
        toCloseProgressMsg();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(msg);
        // The message dialog cannot be dismissed with Back; only toCloseProgressMsg or onDestroy
        // closes it.
        dialog.setCancelable(false);
        dialog.show();
        mProgressDialog = dialog;
    }

    protected void toCloseProgressMsg() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later close call
        // does nothing.
        mProgressDialog = null;
    }

    protected void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    protected void showToast(final String msg) {
        // Posted to the UI thread, so worker threads such as network callbacks can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the Activity is destroyed, so it is not left attached to
        // a dead window.
        toCloseProgressMsg();
        for (BroadcastReceiver receiver : mReceivers) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }
        // Cleared after unregistering, so the list holds nothing once the page is gone.
        mReceivers.clear();
        super.onDestroy();
    }
}
