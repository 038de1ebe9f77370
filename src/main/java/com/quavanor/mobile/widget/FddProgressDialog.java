/*
 * A loading dialog that shows an image loaded by Glide, an optional title and a progress message.
 * The Builder creates the dialog as soon as it is constructed. create() then applies the message,
 * stops cancelling by touch and by the back key, and hands the first back press to the dialog's
 * DialogCancelListener.
 */
package com.quavanor.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quavanor.mobile.R;

public class FddProgressDialog extends Dialog {

    public FddProgressDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FddProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected FddProgressDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);

    }

    private View contentView;
    private ImageView progress_img;
    private TextView progress_title;
    private TextView progressTV;

    /**
     * The listener belongs to each instance, so every dialog keeps its own.
     */
    private DialogCancelListener mDialogCancelListener;

    public static class Builder {
        /**
         * The message is applied to the dialog's progress text in create().
         */
        private String message;
        private FddProgressDialog dialog;
        private Context context;

        /**
         * The dialog exists from construction on, so setMessage only stores text until create()
         * runs.
         */
        public Builder(Context context) {
            this.context = context;
            onBuild(context);
        }

        private void onBuild(Context context) {
            dialog = new FddProgressDialog(context, R.style.dialog_alert);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public FddProgressDialog create() {
            // Rebuilds only if the dialog is missing, so every create() call on one Builder
            // returns the same dialog instance.
            if (dialog == null) {
                onBuild(context);
            }
            if (message != null) dialog.setProgressText(message);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Consumes every back key event, so the dialog never closes on back. The listener is
            // notified once and then cleared, so later back presses are swallowed with no
            // callback. The cast holds because the listener is attached to this dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        FddProgressDialog progressDialog = (FddProgressDialog) dialog;
                        if (progressDialog.mDialogCancelListener != null) {
                            progressDialog.mDialogCancelListener.backKey();
                            progressDialog.mDialogCancelListener = null;
                        }
                        return true;
                    }
                    return false;
                }
            });
            return dialog;
        }
    }


    public void setDialogCancelListener(DialogCancelListener dialogCancelListener) {
        mDialogCancelListener = dialogCancelListener;
    }

    /**
     * Runs from every constructor, so the text and image views exist before any setter is called;
     * the content fills the window width and wraps its height.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fdd_progress, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progress_title = (TextView) contentView.findViewById(R.id.progress_title);
        progressTV = (TextView) contentView.findViewById(R.id.progress_TV);
        progress_img = (ImageView) contentView.findViewById(R.id.progress_img);
        Glide.with(context).load(R.drawable.send_loding).into(progress_img);
    }

    public FddProgressDialog setTitleText(String title) {
        // Makes the title view visible each time a title is set.
        progress_title.setVisibility(View.VISIBLE);
        progress_title.setText(title);
        return this;
    }

    public FddProgressDialog setProgressText(String title) {
        progressTV.setText(title);
        return this;
    }

    public interface DialogCancelListener {
        void backKey();
    }
}
