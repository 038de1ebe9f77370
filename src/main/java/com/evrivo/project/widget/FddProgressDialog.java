/*
 * Modal progress dialog showing a looping GIF, a message and an optional title, normally made
 * through Builder. Every constructor inflates the same layout in initView. Builder.create turns
 * off cancelling by touch and by BACK, and replaces BACK with a one-shot call to the listener set
 * through setDialogCancelListener. The dialog stays up until the caller dismisses it.
 */
package com.evrivo.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrivo.project.R;

public class FddProgressDialog extends Dialog {

    private View contentView;
    private TextView progress_title;
    private TextView progressTV;
    private ImageView progress_img;

    public FddProgressDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FddProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    protected FddProgressDialog(@NonNull Context context, boolean cancelable,
            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }
    /**
     * The Builder makes its dialog at construction with the dialog_alert theme, so create returns
     * that same instance on each call and reapplies the settings to it.
     */
    public static class Builder {

        private FddProgressDialog dialog;
        private Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
            onBuild(context);
        }

        private void onBuild(Context context) {

            dialog = new FddProgressDialog(context, R.style.dialog_alert);
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public FddProgressDialog create() {
            if (dialog == null) onBuild(context);
            // A null message skips setProgressText, so the text view keeps its current text.
            if (message != null) dialog.setProgressText(message);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean isHandle = false;
                    // BACK is always consumed, even with no listener set, so it never closes the
                    // dialog; other keys return false and are handled as usual.
                    if (keyCode==KeyEvent.KEYCODE_BACK) {
                        FddProgressDialog progressDialog = (FddProgressDialog) dialog;
                        if (progressDialog.mDialogCancelListener!=null) {
                            progressDialog.mDialogCancelListener.backKey();
                            // Clearing the listener makes backKey fire at most once per
                            // setDialogCancelListener call; later BACK presses are swallowed
                            // silently.
                            progressDialog.mDialogCancelListener = null;
                        }

                        isHandle = true;
                    }
                    return isHandle;
                }
            });
            return dialog;
        }
    }

    public interface DialogCancelListener {
        void backKey();
    }

    /**
     * This field belongs to each instance, so every dialog keeps its own listener.
     */
    private DialogCancelListener mDialogCancelListener;

    /**
     * The listener is read when a key arrives, so it may be set before or after create.
     */
    public void setDialogCancelListener(DialogCancelListener l) {
        mDialogCancelListener = l;
    }


    private void initView(Context context) {
        contentView  = LayoutInflater.from(context).inflate(R.layout.dialog_fdd_progress,null);
        // The view was inflated without a parent, so explicit params give it full width and
        // content height.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        progress_title = contentView.findViewById(R.id.progress_title);
        progressTV = contentView.findViewById(R.id.progress_TV);
        progress_img = contentView.findViewById(R.id.progress_img);
        // Glide loads the loading drawable as an animated GIF into the image view, caching source
        // data on disk.
        Glide.with(context).load(R.drawable.send_loding).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(progress_img);
    }

    public FddProgressDialog setTitleText(String title) {

        // Setting any title, even an empty one, makes the title view visible.
        progress_title.setVisibility(View.VISIBLE);
        progress_title.setText(title);
        return this;
    }

    public FddProgressDialog setProgressText(String progressText) {
        progressTV.setText(progressText);
        return this;
    }
}
