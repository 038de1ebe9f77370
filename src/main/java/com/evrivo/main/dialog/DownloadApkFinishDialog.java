/*
 * Shows a dialog with one confirm button whose click is forwarded to a listener stored on its
 * Builder. Builder.create() links the Builder to the dialog, and onCreateView wires that Builder's
 * listener into the button; the user has no gesture besides confirm that closes it.
 */
package com.evrivo.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrivo.main.R;

public class DownloadApkFinishDialog extends DialogFragment {


    /**
     * Set only by Builder.create(); null for an instance made any other way.
     */
    Builder builder;

    public DownloadApkFinishDialog()
    {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The builder is set only through create(); a dialog recreated by the system has none,
        // so it closes at once rather than stay open with a confirm that does nothing.
        if (builder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View root = inflater.inflate(R.layout.fragment_download_finish_dialog, container, false);
        TextView tvPositive = root.findViewById(R.id.dialog_alert_positive);
        // Outside touches are ignored and the key listener below consumes back, so only code such
        // as the confirm listener can close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        // 屏蔽所有按键，弹窗无法通过返回键关闭
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; closing it after confirm is left to the
                // listener.
                if (builder != null && builder.listener != null) {
                    builder.listener.onClick(v);
                }
            }
        });
        return root;
    }

    /**
     * 创建者模式
     */
    public static class Builder
    {
        Context context;

        View.OnClickListener listener;

        DownloadApkFinishDialog dialog;

        public Builder(Context context)
        {
            this.context = context;
        }


        /**
         * 设置确认按钮点击事件
         */
        public Builder setOnConfirmListener(View.OnClickListener i)
        {
            this.listener = i;
            return this;
        }


        /**
         * 根据Builder参数，创建DownloadApkFinishDialog并赋值
         */
        public DownloadApkFinishDialog create()
        {
            // Repeated create() calls on one Builder return the same dialog instance, not a new
            // one each time.
            if (this.dialog == null) {
                this.dialog = new DownloadApkFinishDialog();
            }
            this.dialog.builder = this;
            return this.dialog;
        }
    }
}
