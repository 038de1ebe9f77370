/*
 * Sets up a progress dialog with no title, a translucent window and a single message line. Its
 * width is four fifths of the screen and its height is a fixed dimension resource. Every
 * constructor calls toInit, so the view and window are ready before any setMessage call, and a
 * touch outside never cancels the dialog.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class MaterialProgressDialog extends BaseDialog {
    TextView tvMessage;

    public MaterialProgressDialog(Context context) {
        super(context, R.style.MaterialProgressDialog);
        toInit();
    }

    /**
     * The cancelable flag goes to the base class. toInit still turns off cancelling on an outside
     * touch.
     */
    protected MaterialProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        toInit();
    }

    public MaterialProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        toInit();
    }

    public void setMessage(CharSequence txt) {
        tvMessage.setText(txt);
    }

    public void setMessage(int txtRes) {
        tvMessage.setText(txtRes);
    }

    private void toInit() {
        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_material_progress);
        tvMessage = (TextView) findViewById(android.R.id.message);
        final DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide. The
        // multiplication comes before the integer division, so the result is truncated only once.
        params.width = display.widthPixels * 4 / 5;
        params.height = getContext().getResources().getDimensionPixelSize(R.dimen.material_progress_dialog_height);
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }
}
