/*
 * A horizontal row that shows a label, a value and an optional unit. The value is shown in a
 * TextView in view and select modes, or in an EditText in edit mode. The constructor copies the
 * styled attributes into fields, and initView then inflates the row, applies them and calls
 * setMode, which toggles the two value views. setValue, getValue and resetValue pick the visible
 * view by mMode. In select mode the default text acts as a grey placeholder, which isValueEmpty
 * counts as empty. addInputAmountWatcher can limit edit input to amounts.
 */
package com.quavanor.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.InputTools;

public class NameValueLayout extends LinearLayout {
    private static final String TAG = "NameValueLayout";
    private boolean debug = false;
    /**
     * Values of mMode, also read from the mode attribute. Any other number reaches setMode's last
     * branch, which only recolours the value text.
     */
    public static final int MODE_EDIT = 0;
    public static final int MODE_VIEW = 1;
    public static final int MODE_SELECT = 2;
    private TextView tvName;
    private TextView tvValue;
    private TextView tvUnit;
    private EditText etValue;
    private LinearLayout llContent;


    /**
     * Kept so setNeedStar can rebuild the label. Later setName calls do not update it.
     */
    private String mName;
    /**
     * Serves three roles: the EditText hint, the TextView's initial text, and the placeholder that
     * resetValue restores.
     */
    private String mDefaultValue;
    private String mUnit;
    private int mNameColor;
    private int mValueColor;
    private int mUnitColor;
    /**
     * 设置名称文字宽度
     */
    private int mNameWidth;
    /**
     * 设置名称有几个文字长
     */
    private int mNameLength;
    /**
     * 设置名称字号大小
     */
    private int mTextNameSize;
    /**
     * 设置值的字号大小
     */
    private int mTextValueSize;
    /**
     * 设置单位文字大小
     */
    private int mTextUnitSize;
    /**
     * 设置右边布局方式
     */
    private int mTextRightGravity;
    /**
     * 设置右侧是否显示图标
     */
    private Drawable mRightDrawable;
    /**
     * Gap between the value text and its right drawable. The default is 5dp.
     */
    private int mDrawablePadding;
    /**
     * 设置控件模式,点击,编辑,水印等
     */
    private int mMode;
    /**
     * EditText类型
     */
    private int mInputType;
    /**
     * 设置字体颜色为提示颜色
     */
    private int mTextColorHint;
    /**
     * 是否在名称输入框展示必填标致*
     */
    private boolean mIsNeedStar;

    /**
     * 是否单行展示
     */
    private boolean mIsSingleLine;

    /**
     * 名称字段是否加粗
     */
    private boolean mTextNameStyleBold;
    /**
     * Resource id of the icon beside the name; 0 means none was given.
     */
    private int mNameDrawable;
    private ImageView ivNameDrawable;
    /**
     * Container of the name icon, and the target of setNameDrawableClick.
     */
    private LinearLayout layoutNameDrawable;

    /**
     * 名称与值的间隔
     */
    private int mNameValueSpan;

    private void logDebug(String text) {
        if (debug) {
            Log.d(TAG, text);
        }
    }

    public NameValueLayout(Context context) {
        this(context, null);
    }

    public NameValueLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameValueLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 加载自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameValueLayout);
        // getString returns null when an attribute is absent, so the name, default value and unit
        // may be null.
        mName = a.getString(R.styleable.NameValueLayout_textName);
        mDefaultValue = a.getString(R.styleable.NameValueLayout_textValueDefault);
        mUnit = a.getString(R.styleable.NameValueLayout_textUnit);
        mNameColor = a.getColor(R.styleable.NameValueLayout_textNameColor, ContextCompat.getColor(context, R.color.cm_text_04));
        mValueColor = a.getColor(R.styleable.NameValueLayout_textValueColor, ContextCompat.getColor(context, R.color.cm_text_01));
        mUnitColor = a.getColor(R.styleable.NameValueLayout_textUnitColor, ContextCompat.getColor(context, R.color.cm_text_04));
        mNameWidth = a.getDimensionPixelSize(R.styleable.NameValueLayout_textNameWidth, 0);
        mNameLength = a.getInt(R.styleable.NameValueLayout_textNameLength, 0);
        // The default of 14sp is converted to pixels with the display metrics. With a
        // scaledDensity of 3 it becomes 42px.
        mTextNameSize = a.getDimensionPixelSize(R.styleable.NameValueLayout_textNameSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextValueSize = a.getDimensionPixelSize(R.styleable.NameValueLayout_textValueSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextUnitSize = a.getDimensionPixelSize(R.styleable.NameValueLayout_textUnitSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Gravity defaults to RIGHT. It is applied to both the content container and the value
        // text.
        mTextRightGravity = a.getInt(R.styleable.NameValueLayout_android_gravity, Gravity.RIGHT);
        mRightDrawable = a.getDrawable(R.styleable.NameValueLayout_android_drawableRight);
        mDrawablePadding = a.getDimensionPixelSize(R.styleable.NameValueLayout_android_drawablePadding, dp2px(getContext(), 5));
        mMode = a.getInt(R.styleable.NameValueLayout_mode, MODE_VIEW);
        mInputType = a.getInt(R.styleable.NameValueLayout_android_inputType, InputType.TYPE_CLASS_TEXT);
        mTextColorHint = a.getColor(R.styleable.NameValueLayout_android_textColorHint, ContextCompat.getColor(context, R.color.cm_text_06));
        mIsNeedStar = a.getBoolean(R.styleable.NameValueLayout_needStar, false);
        mIsSingleLine = a.getBoolean(R.styleable.NameValueLayout_android_singleLine, true);
        mTextNameStyleBold = a.getBoolean(R.styleable.NameValueLayout_textNameStyleBold, false);
        mNameDrawable = a.getResourceId(R.styleable.NameValueLayout_nameDrawableRight, 0);
        // Width of the spacer between name and value. The default is 15dp.
        mNameValueSpan = a.getDimensionPixelSize(R.styleable.NameValueLayout_nameValueSpan, dp2px(getContext(), 15));

        // The array is recycled before initView, which reads only the copied fields.
        a.recycle();
        // initView relies on every field assigned above.
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // R.layout.layout_name_value为自定义的水平布局
        View.inflate(getContext(), R.layout.layout_name_value, this);
        // The inflated children were added to this view, so the lookups search inside it.
        tvName = findViewById(R.id.tv_name);
        ivNameDrawable = findViewById(R.id.iv_name_drawable);
        layoutNameDrawable = findViewById(R.id.ll_name_drawable);
        tvValue = findViewById(R.id.tv_value);
        tvUnit = findViewById(R.id.tv_unit);
        etValue = findViewById(R.id.et_value);
        llContent = findViewById(R.id.llContent);

        setOrientation(HORIZONTAL);

        // The spacer's width alone sets the gap between name and value.
        View viewSpan = findViewById(R.id.viewSpan);
        ViewGroup.LayoutParams layoutParams = viewSpan.getLayoutParams();
        layoutParams.width = mNameValueSpan;
        viewSpan.setLayoutParams(layoutParams);

        tvName.setTextColor(mNameColor);
        tvValue.setTextColor(mValueColor);
        tvUnit.setTextColor(mUnitColor);
        etValue.setTextColor(mValueColor);
        // The sizes are already in pixels, so COMPLEX_UNIT_PX stops them from being scaled a
        // second time.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextNameSize);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextValueSize);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextUnitSize);
        etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextValueSize);
        llContent.setGravity(mTextRightGravity);
        tvValue.setGravity(mTextRightGravity);
        etValue.setInputType(mInputType);
        if (mRightDrawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds. Without this
            // setBounds call it would lay out with whatever bounds the drawable already had.
            mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(), mRightDrawable.getIntrinsicHeight());
            tvValue.setCompoundDrawables(null, null, mRightDrawable, null);
            tvValue.setCompoundDrawablePadding(mDrawablePadding);
        }

        // An id of 0 means the attribute was absent, so the icon keeps its layout default.
        if (mNameDrawable != 0) {
            ivNameDrawable.setImageResource(mNameDrawable);
        }

        if (mIsSingleLine) {
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.LEFT);
        }

        tvName.getPaint().setFakeBoldText(mTextNameStyleBold);
        tvValue.setSingleLine(mIsSingleLine);

        // Name, value, hint and unit are set before setMode, so that in select mode resetValue
        // repaints the same default text in the hint colour.
        setName(mName);
        // 设置name内容
        tvValue.setText(mDefaultValue);
        // 设置默认内容
        tvUnit.setText(mUnit);
        // 设置单位
        etValue.setHint(mDefaultValue);
        // 设置默认内容
        setMode(mMode);
        // 设置模式

        if (!TextUtils.isEmpty(mUnit)) {
            // The unit view is shown only when the unit text is non-empty.
            tvUnit.setVisibility(VISIBLE);
        } else { // 单位为空时,不显示
            tvUnit.setVisibility(GONE);
        }

        // The name width grows to fit mNameLength characters but never shrinks. If "字" measures
        // 42px and the length is 4, 168px replaces a smaller configured width such as 150px.
        if (mNameLength > 0) {
            float w = tvName.getPaint().measureText("字");
            if (mNameLength * w > mNameWidth) {
                mNameWidth = (int) (mNameLength * w);
            }
        }
        // A fixed name width wraps the label to at most two lines. It also switches row gravity to
        // LEFT, overriding the single-line CENTER_VERTICAL set earlier.
        if (mNameWidth > 0) {
            tvName.setMaxLines(2);
            android.view.ViewGroup.LayoutParams layoutParams1 = tvName.getLayoutParams();
            layoutParams1.width = mNameWidth;
            tvName.setLayoutParams(layoutParams1);
            setGravity(Gravity.LEFT);
        }

        // A tap places the cursor before the last character. For "123" it lands at index 2.
        etValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int len = etValue.getText().length();
                if (len > 0) {
                    etValue.setSelection(len - 1);
                }
            }
        });

        etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The move to the end is posted 60 ms later instead of being done at once, so
                    // it runs after this focus callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etValue.setSelection(etValue.length());//设置光标到最后
                        }
                    }, 60);
                }
            }
        });
        // This is checked only once, at creation. Later setMode calls neither add nor remove this
        // row-wide tap that focuses the EditText and opens the keyboard.
        if (mMode == MODE_EDIT) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    etValue.requestFocus();
                    InputTools.ShowKeyboard(etValue);
                }
            });
        }
    }

    /**
     * Removes the right drawable from the value text. Nothing here restores it.
     */
    public void setRightDrawableDis() {
        tvValue.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 供外部使用,切换显示模式
     */
    public void setMode(int mode) {
        mMode = mode;
        if (mMode == MODE_VIEW) {
            tvValue.setVisibility(VISIBLE);
            etValue.setVisibility(GONE);
        } else if (mMode == MODE_EDIT) {
            tvValue.setVisibility(GONE);
            etValue.setVisibility(VISIBLE);
        } else if (mMode == MODE_SELECT) {
            // Select mode restores the default text as a placeholder in the hint colour.
            tvValue.setVisibility(VISIBLE);
            etValue.setVisibility(GONE);
            // 设置文字颜色为提示颜色
            resetValue();
        } else {
            // For unknown modes the visibilities are left unchanged.
            tvValue.setTextColor(mTextColorHint);
        }
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 获取默认值
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * 设置默认值
     */
    public void setDefaultValue(String textValueDefault) {
        mDefaultValue = textValueDefault;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvUnit() {
        return tvUnit;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    /**
     * 判断当前值是否为空或者为默认值.
     */
    public boolean isValueEmpty() {
        // Empty means blank text, or, in select mode only, text equal to the default placeholder.
        // Showing a default "Select" counts as empty in select mode but not in view mode.
        return TextUtils.isEmpty(getValue()) || ((mMode == MODE_SELECT) && (tvValue.getText() != null && tvValue.getText().equals(mDefaultValue)));
    }

    /**
     * 设置焦点到输入框末尾
     */
    public void setFouces() {
        // Focusability is forced on first, so requestFocus can succeed even if it was switched
        // off.
        etValue.setFocusable(true);
        etValue.setFocusableInTouchMode(true);
        etValue.requestFocus();
    }

    public EditText getEtValue() {
        return etValue;
    }

    /**
     * 设置名称
     */
    public void setName(String textName) {
        // The name is inserted into HTML, so any markup in it is interpreted. The star is added as
        // a red asterisk.
        if (mIsNeedStar) {
            tvName.setText(Html.fromHtml(textName + " <font color='#FF3B30'>*</font>"));
        } else {
            tvName.setText(textName);
        }
    }

    /**
     * 设置值
     */
    public void setTextWithStatus(String value) {
        // This always writes to the TextView as HTML, whatever the mode.
        tvValue.setText(Html.fromHtml(value));
    }

    public void setNeedStar(boolean needStar) {
        // The label is rebuilt from the attribute name mName, so text set earlier through setName
        // is replaced.
        mIsNeedStar = needStar;
        setName(mName);
    }

    public void setTvValueGravity(int gravity) {
        tvValue.setGravity(gravity);
    }

    /**
     * 获取name值
     */
    public String getName() {
        // The returned text includes the trailing " *" when the star is shown.
        return tvName.getText().toString();
    }

    /**
     * 设置mDefaultValue
     */
    public void setHint(String mDefaultValue) {
        // Updates the placeholder and the EditText hint. The TextView keeps its current text until
        // resetValue runs.
        this.mDefaultValue = mDefaultValue;
        etValue.setHint(mDefaultValue);
    }

    /**
     * 设置值显示,或者输入框输入,如果没有输入值则显示默认值
     */
    public void setValue(String value) {
        // The value colour is restored first, undoing any hint colour. In view or select mode,
        // empty input falls back to resetValue. In edit mode the text, even when empty, goes to
        // the EditText.
        setValueColor(mValueColor);
        if (mMode == MODE_VIEW || mMode == MODE_SELECT) {
            if (TextUtils.isEmpty(value)) {
                resetValue();
                return;
            }
            tvValue.setText(value);
        } else {
            etValue.setText(value);
        }
    }

    /**
     * int
     */
    public void setValue(int value) {
        // setValue(String) sets the same colour again, so the colour call here has no extra
        // effect.
        setValueColor(mValueColor);
        setValue(String.valueOf(value));
    }

    /**
     * long
     */
    public void setValue(long value) {
        setValueColor(mValueColor);
        setValue(String.valueOf(value));
    }

    /**
     * double
     */
    public void setValue(double value) {
        // String.valueOf gives "12.5" for 12.5 and "100.0" for 100.
        setValueColor(mValueColor);
        setValue(String.valueOf(value));
    }

    /**
     * 获取值
     */
    public String getValue() {
        // Mode values other than view and select read from the EditText.
        if (mMode == MODE_VIEW || mMode == MODE_SELECT) {
            return tvValue.getText().toString();
        } else {
            return etValue.getText().toString();
        }
    }

    /**
     * 恢复默认值,值为default,并且文字为灰色
     */
    public void resetValue() {
        // View mode keeps the current colour. Other modes show the default in the hint colour.
        if (mMode != MODE_VIEW) {
            tvValue.setTextColor(mTextColorHint);
        }
        tvValue.setText(mDefaultValue);
    }

    /**
     * 直接恢复为空 默认展示为为空
     */
    public void resetNoValue() {
        // Clears the text in every mode and leaves the TextView in the hint colour until the next
        // setValue.
        tvValue.setTextColor(mTextColorHint);
        tvValue.setText("");
    }

    /**
     * 设置值字体颜色
     */
    public void setValueColor(@ColorInt int color) {
        // The colour is stored, so later setValue calls reuse it.
        mValueColor = color;
        tvValue.setTextColor(color);
        etValue.setTextColor(color);
    }

    /**
     * 将dp转为px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel. At density 2.75, 15dp gives 41.25 + 0.5 =
        // 41.75, which truncates to 41.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置是否可用
     */
    public void setControlEnable(boolean b) {
        // Only the child views are toggled; the row's own click listener stays active.
        tvValue.setEnabled(b);
        etValue.setEnabled(b);
        tvName.setEnabled(b);
        tvUnit.setEnabled(b);
    }

    /**
     * 设置最大长度
     */

    public void setMaxLength(int maxLength) {
        // A value of 0 leaves the existing filters in place. Any other value replaces all filters
        // with a single length filter.
        if (maxLength == 0) {
            return;
        }
        etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setNameDrawableClick(OnClickListener onClickListener) {
        // A null listener or a missing container makes this a no-op, leaving any earlier listener
        // in place.
        if (layoutNameDrawable == null || onClickListener == null) {
            return;
        }

        layoutNameDrawable.setOnClickListener(onClickListener);
    }

    /**
     * 添加最多保留两位小数点,金额输入框监听
     */
    public void addInputAmountWatcher() {
        // Each call adds another watcher to the EditText.
        etValue.addTextChangedListener(new InputAmountWatcher(etValue));
    }

    /**
     * Rewrites the EditText from inside onTextChanged. Each setText fires the watcher again, so
     * the rewritten text is checked once more.
     */
    private static class InputAmountWatcher implements TextWatcher {
        private EditText mEditText;

        public InputAmountWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.toString().contains(".")) {
                // The text is cut to two decimals. For "12.345" the dot is at 2 and the length is
                // 6, and 6 - 1 - 2 = 3 > 2, so "12.34" is written back with the cursor at the end.
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                    mEditText.setText(charSequence);
                    mEditText.setSelection(charSequence.length());
                }
            }
            // substring(0) is the whole trimmed text, so this matches only a lone ".". It becomes
            // "0." with the cursor after the dot.
            if (".".equals(charSequence.toString().trim().substring(0))) {
                charSequence = "0" + charSequence;
                mEditText.setText(charSequence);
                mEditText.setSelection(2);
            }
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                // A leading 0 may be followed only by a dot. "05" is cut back to "0", while "0.5"
                // is kept.
                if (!".".equals(charSequence.toString().substring(1, 2))) {
                    mEditText.setText(charSequence.subSequence(0, 1));
                    mEditText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
