/*
 * Dialog fragment for choosing an address: the user either types one and confirms, or taps one of
 * four preset buttons. Every button writes its chosen address into the clicked view's tag, passes
 * that view to the Builder's positive listener, then dismisses, so the listener must read the
 * address from v.getTag(). The Builder must be attached through create() before the view is built,
 * and afterView fills the description with the address currently stored by UserSpManager.
 */
package com.evrivo.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrivo.main.R;
import com.quavanor.mobile.app.UserSpManager;

public class SetIpDialog extends DialogFragment {

    /**
     * 标题
     */
    private TextView mTitle;

    /**
     * 内容
     */
    private TextView mContent;

    /**
     * 修改内容栏
     */
    private EditText mEditText;

    /**
     * 确定按钮
     */
    private TextView mPosBtn;
    /**
     * 切回线上
     */
    private TextView mReleaseBtn;
    /**
     * 预发布
     */
    private TextView mPreBtn;
    /**
     * 切回测试
     */
    private TextView mTestBtn;

    /**
     * Supplies the prefill text and the listener every button calls; null unless set by
     * Builder.create().
     */
    Builder builder;

    public SetIpDialog()
    {
        // setStyle has to run before the dialog window is created, so it is applied at
        // construction.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_alert);
    }

    /**
     * The dialog must be obtained through Builder.create(); one recreated by the system has no
     * builder and closes at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View root = inflater.inflate(R.layout.dialog_alert_edit, container, false);
        mEditText = root.findViewById(R.id.dialog_refuse);
        mContent = root.findViewById(R.id.dialog_alert_content);
        mTitle = root.findViewById(R.id.dialog_alert_title);
        mPosBtn = root.findViewById(R.id.tvSubmit);
        mTestBtn = root.findViewById(R.id.tvTest);
        mReleaseBtn = root.findViewById(R.id.tvRelease);
        mPreBtn = root.findViewById(R.id.tvPre);
        mTitle.setText("设置测试地址(不支持ip)");
        mTitle.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mEditText.setHint("请输入地址");
        // Prefills the input only when a non-empty text was supplied; the cursor is placed at the
        // end of the trimmed text.
        if (builder.mEditText!=null&&!TextUtils.isEmpty(builder.mEditText)){
            mEditText.setText(builder.mEditText.toString().trim());
            mEditText.setSelection(builder.mEditText.toString().trim().length());
        }
        // The initial tag mirrors the prefilled text; the click handler overwrites it with the
        // current input, so edits made after opening are what the listener receives.
        mPosBtn.setTag(mEditText.getText().toString());
        mPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a prefill of " abc " is shown as "abc"; if the user changes it to "xyz
                // " the listener's view tag is "xyz ", not trimmed.
                v.setTag(mEditText.getText().toString());
                if (builder.posListener != null) {
                    builder.posListener.onClick(v);
                }
                // Dismisses even when no listener is set, so confirming always closes the dialog.
                dismiss();
            }
        });
        // This button is looked up inline rather than kept in a field, but follows the same tag,
        // notify and dismiss sequence as the others.
        root.findViewById(R.id.tvDev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preset buttons ignore the text field; only their fixed address reaches the
                // listener through the tag.
                v.setTag("http://dev.app.example");
                if (builder.posListener != null) {
                    builder.posListener.onClick(v);
                }
                dismiss();
            }
        });
        mPreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("https://pre.app.example");
                if (builder.posListener != null) {
                    builder.posListener.onClick(v);
                }
                dismiss();
            }
        });

        mReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("https://app.example");
                if (builder.posListener != null) {
                    builder.posListener.onClick(v);
                }
                dismiss();
            }
        });
        mTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("https://test.app.example");
                if (builder.posListener != null) {
                    builder.posListener.onClick(v);
                }
                dismiss();
            }
        });
        // Outside touches do not close it; no key listener is set, so back still cancels it
        // without calling the listener.
        getDialog().setCanceledOnTouchOutside(false);
        // Must run after mContent is bound because it writes into that view; being protected, a
        // subclass can replace the description.
        afterView();
        return root;
    }

    protected void afterView() {
        // A null or empty stored value shows the description without the current address appended.
        String localUrl = UserSpManager.getInstance(getContext()).getIP();
        if (!TextUtils.isEmpty(localUrl)){
            mContent.setText("可自定义地址,输入后请点击确定按钮,若切回线上直接点击线上按钮。当前地址:" + localUrl);

        }else {
            mContent.setText("可自定义地址,输入后请点击确定按钮,若切回线上直接点击线上按钮。");
        }
    }

    /**
     * Collects the dialog's inputs before creation; each setter returns this so calls chain, and
     * create() hands the Builder itself to a new dialog that reads its fields in onCreateView.
     */
    public static class Builder
    {
        /**
         * Needed by the resId and colorId overloads to resolve text and colour resources.
         */
        Context context;
        /**
         * positive按钮文字
         */
        CharSequence posStr;

        /**
         * negative按钮文字
         */
        CharSequence negStr;

        /**
         * positive按钮点击事件
         */
        View.OnClickListener posListener;

        /**
         * negative按钮点击事件
         */
        View.OnClickListener negListener;

        /**
         * 是否显示positive按钮
         */
        boolean hasPositiveBtn = false;

        /**
         * 是否显示negative按钮
         */
        boolean hasNegativeBtn = false;

        /**
         * positive按钮文字、背景色
         */
        int posBtnColor = Color.parseColor("#179B8E");

        /**
         * negative按钮文字、背景色
         */
        int negBtnColor = Color.parseColor("#808080");

        /**
         * 修改内容栏
         */
        CharSequence mEditText;

        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * 设置修改内容栏
         */
        public Builder setEditText(CharSequence mEditText)
        {
            this.mEditText = mEditText;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(int resId, View.OnClickListener i)
        {
            // Every setPositiveButton overload replaces both text and listener and sets
            // hasPositiveBtn; a later call overwrites the earlier listener.
            this.posStr = context.getText(resId);
            this.posListener = i;
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(CharSequence text, View.OnClickListener i)
        {
            this.posStr = text;
            this.posListener = i;
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(int resId, String color, View.OnClickListener i)
        {
            this.posStr = context.getText(resId);
            this.posListener = i;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // bad colour fails at build time.
            this.posBtnColor = Color.parseColor(color);
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(CharSequence text, String color, View.OnClickListener i)
        {
            this.posStr = text;
            this.posListener = i;
            this.posBtnColor = Color.parseColor(color);
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(int resId, int colorId, View.OnClickListener i)
        {
            this.posStr = context.getText(resId);
            this.posListener = i;
            // A colorId of zero or below keeps the current colour, so 0 means no colour override.
            if (colorId > 0) {
                this.posBtnColor = context.getResources().getColor(colorId);
            }
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置positive按钮属性
         */
        public Builder setPositiveButton(CharSequence text, int colorId, View.OnClickListener i)
        {
            this.posStr = text;
            this.posListener = i;
            if (colorId > 0) {
                this.posBtnColor = context.getResources().getColor(colorId);
            }
            hasPositiveBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(int resId, View.OnClickListener i)
        {
            // The negative setters mirror the positive ones field for field but store into the neg
            // fields.
            this.negStr = context.getText(resId);
            this.negListener = i;
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(CharSequence text, View.OnClickListener i)
        {
            this.negStr = text;
            this.negListener = i;
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(int resId, String color, View.OnClickListener i)
        {
            this.negStr = context.getText(resId);
            this.negListener = i;
            this.negBtnColor = Color.parseColor(color);
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(CharSequence text, String color, View.OnClickListener i)
        {
            this.negStr = text;
            this.negListener = i;
            this.negBtnColor = Color.parseColor(color);
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(int resId, int colorId, View.OnClickListener i)
        {
            this.negStr = context.getText(resId);
            this.negListener = i;
            if (colorId > 0) {
                this.negBtnColor = context.getResources().getColor(colorId);
            }
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 设置negative按钮属性
         */
        public Builder setNegativeButton(CharSequence text, int colorId, View.OnClickListener i)
        {
            this.negStr = text;
            this.negListener = i;
            if (colorId > 0) {
                this.negBtnColor = context.getResources().getColor(colorId);
            }
            hasNegativeBtn = true;
            return this;
        }

        /**
         * 根据Builder参数，创建SetIpDialog并赋值
         */
        public SetIpDialog create()
        {
            // Fields are read in onCreateView rather than copied here, so setter calls made after
            // create() but before the view is built still take effect.
            SetIpDialog dialog = new SetIpDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
