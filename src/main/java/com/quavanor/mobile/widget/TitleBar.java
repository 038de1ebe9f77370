/*
 * Builds a title bar from the title_bar layout: a left action, a title with an optional secondary
 * line and a search box, two right actions, red-dot badges and a bottom divider. The constructor
 * inflates and binds the child views first and only then applies XML attributes, so every setter
 * can rely on those views existing. Each text or drawable setter shows its view when given
 * content, and hides it only when both the text and the matching compound drawable are absent.
 * Taps on the title, left, right, secondary-right and search views all go through one shared
 * throttled listener, which forwards them to an optional OnTitleBarClickListener.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.IconFontUtils;
import com.quavanor.mobile.utils.StringUtils;

public class TitleBar extends RelativeLayout {

    /**
     * Style types accepted by setStyleType. Any other value is stored, but it changes no colours
     * and leaves the divider as it was.
     */
    public final static int TYPE_WHITE = 1;
    public final static int TYPE_WHITE_WITH_DIV = 2;
    public final static int TYPE_BLUE = 3;
    public AppCompatCheckedTextView mTvTitle;
    /**
     * Holds the last value passed to setStyleType. It stays 0 when no TitleBar attribute is given
     * in XML, or when the bar is built from code, because initAttrs then never sets a style.
     */
    private int mStyleType;
    private TextView tvRedPointSecondary;
    public AppCompatCheckedTextView mTvRight;
    public AppCompatCheckedTextView tbIconfont;
    public AppCompatCheckedTextView mTvRightSecondary;
    public AppCompatCheckedTextView mTvTitleSecondary;
    private AppCompatCheckedTextView mTvLeft;
    private OnTitleBarClickListener mOnTitleBarClickListener;
    private View v_bottom_line;
    private ImageView red;
    private TextView tv_search;
    private TextView tv_red_point;

    private FrameLayout flSearch;
    /**
     * One listener instance is shared by all five clickable views, so they also share one throttle
     * window: a tap on the right action within 600 ms of a tap on the title is dropped. Taps are
     * ignored completely until a listener is registered.
     */
    private View.OnClickListener mOnClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (mOnTitleBarClickListener == null) {
                return;
            }

            // The clicked view is matched by identity against the bound child views; a click from
            // any other view does nothing.
            if (v == mTvTitle) {
                mOnTitleBarClickListener.onClickTitleTv();
            } else if (v == mTvLeft) {
                mOnTitleBarClickListener.onClickLeftTv();
            } else if (v == mTvRight) {
                mOnTitleBarClickListener.onClickRightTv();
            } else if (v == mTvRightSecondary) {
                mOnTitleBarClickListener.onClickRightSecondaryTv();
            } else if (v == flSearch) {
                mOnTitleBarClickListener.onClickTitleQueryTv();
            }
        }
    };
    private LinearLayout llTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttrs, because the attribute handlers call setters that use the
     * bound child views and would otherwise hit null fields.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        // Inflating with this as the root makes the layout's views children of the bar, which is
        // why the findViewById calls below can find them.
        inflate(getContext(), R.layout.title_bar, this);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        mTvTitle = (AppCompatCheckedTextView) findViewById(R.id.tb_tv_title);
        mTvTitleSecondary = (AppCompatCheckedTextView) findViewById(R.id.tb_tv_title_secondary);
        tbIconfont = (AppCompatCheckedTextView) findViewById(R.id.tb_iconfont);
        mTvLeft = (AppCompatCheckedTextView) findViewById(R.id.tb_tv_left);
        mTvRight = (AppCompatCheckedTextView) findViewById(R.id.tb_tv_right);
        mTvRightSecondary = (AppCompatCheckedTextView) findViewById(R.id.tb_tv_right_secondary);
        tv_red_point = (TextView) findViewById(R.id.tv_red_point);
        tvRedPointSecondary = (TextView) findViewById(R.id.tv_red_point_secondary);
        red = (ImageView) findViewById(R.id.red);
        flSearch = (FrameLayout) findViewById(R.id.flSearch);
        tv_search = (TextView) findViewById(R.id.tvSearch);
        v_bottom_line = findViewById(R.id.v_bottom_line);

        mTvTitle.setOnClickListener(mOnClickListener);
        mTvLeft.setOnClickListener(mOnClickListener);
        mTvRight.setOnClickListener(mOnClickListener);
        mTvRightSecondary.setOnClickListener(mOnClickListener);
        flSearch.setOnClickListener(mOnClickListener);
        // Each view that may later show icon strings through setLeftIcon, setRightIcon or the
        // showTextViewIcon variants is passed once to IconFontUtils here, before any text is set.
        IconFontUtils.initIconFont(mTvLeft);
        IconFontUtils.initIconFont(mTvRight);
        IconFontUtils.initIconFont(mTvRightSecondary);
        IconFontUtils.initIconFont(mTvTitle);
        IconFontUtils.initIconFont(mTvTitleSecondary);
        IconFontUtils.initIconFont(tbIconfont);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        // getIndexCount and getIndex cover only the attributes actually present in the XML, so the
        // loop visits just those, and unset ones keep the layout's defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int indexCount = a.getIndexCount();
        // If any attribute is present, the bar switches to the white style with a divider. If none
        // is present, no style is applied and the inflated layout's own colours remain.
        if (indexCount > 0) {
            setStyleType(TYPE_WHITE_WITH_DIV);
        }
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            initAttr(attr, a);
        }
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // line.
        a.recycle();
    }

    private void initAttr(int attr, TypedArray typedArray) {
        // This runs once per present attribute. The style type is applied once in initAttrs before
        // the loop, so colours set here are kept.
        if (attr == R.styleable.TitleBar_tb_leftText) {
            setLeftText(typedArray.getText(attr));
        } else if (attr == R.styleable.TitleBar_tb_titleText) {
            setTitleText(typedArray.getText(attr));
        } else if (attr == R.styleable.TitleBar_tb_titleQueryText) {
            setTitleQueryText(typedArray.getText(attr));
        } else if (attr == R.styleable.TitleBar_tb_rightText) {
            setRightText(typedArray.getText(attr));
        } else if (attr == R.styleable.TitleBar_tb_rightSecondaryText) {
            setRightSecondaryText(typedArray.getText(attr));
        } else if (attr == R.styleable.TitleBar_tb_leftDrawable) {
            setLeftDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.TitleBar_tb_titleDrawable) {
            setTitleDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.TitleBar_tb_rightDrawable) {
            setRightDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.TitleBar_tb_rightSecondaryDrawable) {
            setRightSecondaryDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.TitleBar_tb_leftAndRightTextSize) {
            // The result is already in pixels, so COMPLEX_UNIT_PX is needed; without it
            // setTextSize would treat the number as sp and scale it a second time. For example, 16
            // sp at a scaled density of 2 gives 32 px, which must stay 32 px.
            int size = typedArray.getDimensionPixelSize(attr, sp2px(getContext(), 16F));
            mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mTvRightSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else if (attr == R.styleable.TitleBar_tb_titleTextSize) {
            int size = typedArray.getDimensionPixelSize(attr, sp2px(getContext(), 18F));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else if (attr == R.styleable.TitleBar_tb_leftAndRightTextColor) {
            // getColorStateList keeps the pressed, checked and disabled colours defined in XML. By
            // contrast, setTextColor(int) on this bar applies one flat colour.
            mTvLeft.setTextColor(typedArray.getColorStateList(attr));
            mTvRight.setTextColor(typedArray.getColorStateList(attr));
            mTvRightSecondary.setTextColor(typedArray.getColorStateList(attr));
        } else if (attr == R.styleable.TitleBar_tb_titleTextColor) {
            mTvTitle.setTextColor(typedArray.getColorStateList(attr));
        } else if (attr == R.styleable.TitleBar_tb_titleDrawablePadding) {
            // Sets the gap between the title text and its right-hand icon. The 5 dp default is
            // only used if the attribute has no value.
            mTvTitle.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 5F)));
        } else if (attr == R.styleable.TitleBar_tb_leftDrawablePadding) {
            mTvLeft.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 5F)));
        } else if (attr == R.styleable.TitleBar_tb_rightDrawablePadding) {
            mTvRight.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 5F)));
            mTvRightSecondary.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 5F)));
        }
    }


    public AppCompatCheckedTextView getLeftTv() {
        return mTvLeft;
    }

    public AppCompatCheckedTextView getTitleTv() {
        return mTvTitle;
    }

    public AppCompatCheckedTextView getRightTv() {
        return mTvRight;
    }

    public AppCompatCheckedTextView getRightSecondaryTv() {
        return mTvRightSecondary;
    }

    /**
     * Empty or null text clears the label, but the view stays visible while a left compound
     * drawable (index 0) remains, since setLeftDrawable puts its icon there. Non-empty text also
     * resets the size to 16 sp, which overrides tb_leftAndRightTextSize or an earlier icon size.
     */
    public void setLeftText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTvLeft.setText("");
            Drawable drawable = mTvLeft.getCompoundDrawables()[0];
            if (drawable == null)
                hideLeftTv();
        } else {
            mTvLeft.setTextSize(16);
            mTvLeft.setText(title);
            mTvLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts margin with AndroidUtils.dip2px and applies it equally to the left and right sides.
     * The params are replaced with new MATCH_PARENT params, so any size llTitle had from the
     * layout is discarded.
     */
    public void setTitleMargin(int margin) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int right = AndroidUtils.dip2px(this.getContext(), margin);
        lp.setMargins(right, 0, right, 0);
        llTitle.setLayoutParams(lp);
    }

    public void hideLeftTv() {
        mTvLeft.setVisibility(GONE);
    }

    public void showLeftTv() {
        mTvLeft.setVisibility(VISIBLE);
    }

    public CharSequence getTitleText() {
        return mTvTitle.getText();
    }

    public void setTitleText(@StringRes int resId) {
        setTitleText(getResources().getString(resId));
    }

    /**
     * Checks the right-hand drawable (index 2) because setTitleDrawable puts the title icon on the
     * right, so an icon-only title stays visible when its text is cleared.
     */
    public void setTitleText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("");
            Drawable drawable = mTvTitle.getCompoundDrawables()[2];
            if (drawable == null)
                hideTitleTv();
        } else {
            mTvTitle.setText(title);
            showTitleTv();
        }
    }

    /**
     * Non-empty text shows the search box and, through showQueryTitleTv, hides the plain title.
     * Clearing the text hides the box only when tv_search has no right-hand drawable, and it does
     * not bring the title back.
     */
    public void setTitleQueryText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            tv_search.setText("");
            Drawable drawable = tv_search.getCompoundDrawables()[2];
            if (drawable == null)
                hideQueryTitleTv();
        } else {
            tv_search.setText(title);
            showQueryTitleTv();
        }
    }

    public void setRightTextColor(@ColorRes int resId) {
        mTvRight.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setTitleDrawable(@DrawableRes int resId) {
        setTitleDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setTitleDrawable(Drawable drawable) {
        // A null drawable removes all four compound drawables, and the title is hidden only if it
        // also has no text.
        if (drawable == null) {
            mTvTitle.setCompoundDrawables(null, null, null, null);
            if (TextUtils.isEmpty(mTvTitle.getText())) {
                hideTitleTv();
            }
        } else {
            // Bounds are set to the intrinsic size because setCompoundDrawables uses the
            // drawable's current bounds; with empty bounds the icon would take no space and not be
            // seen.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvTitle.setCompoundDrawables(null, null, drawable, null);
            showTitleTv();
        }
    }

    public void hideTitleTv() {
        mTvTitle.setVisibility(GONE);
    }

    public void showTitleTv() {
        mTvTitle.setVisibility(VISIBLE);
    }

    public void hideQueryTitleTv() {
        flSearch.setVisibility(GONE);
    }

    /**
     * The search box and the plain title are treated as alternatives. hideQueryTitleTv does not
     * restore the title, so a caller switching back must call showTitleTv.
     */
    public void showQueryTitleTv() {
        flSearch.setVisibility(VISIBLE);
        hideTitleTv();
    }

    public void setRightText(@StringRes int resId) {
        setRightText(getResources().getString(resId));
    }

    /**
     * Resolves one colour resource and applies it flat to all five text views, replacing any
     * colour state list set from XML. The search field and the red dots are left unchanged.
     */
    public void setTextColor(@ColorRes int color) {
        int textColor = ContextCompat.getColor(getContext(), color);
        mTvTitle.setTextColor(textColor);
        mTvLeft.setTextColor(textColor);
        mTvRight.setTextColor(textColor);
        mTvTitleSecondary.setTextColor(textColor);
        mTvRightSecondary.setTextColor(textColor);
    }

    public int getStyleType() {
        return mStyleType;
    }

    /**
     * Sets the background, the text colour of all five text views and the divider's visibility
     * together, so a later showBottomLine or setTextColor call overrides just that one part.
     */
    public void setStyleType(int type) {
        mStyleType = type;
        if (type == TYPE_WHITE) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cm_white));
            setTextColor(R.color.cm_text_01);
            v_bottom_line.setVisibility(View.GONE);
        } else if (type == TYPE_WHITE_WITH_DIV) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cm_white));
            setTextColor(R.color.cm_text_01);
            v_bottom_line.setVisibility(View.VISIBLE);
        } else if (type == TYPE_BLUE) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cm_text_blue));
            setTextColor(R.color.cm_white);
            v_bottom_line.setVisibility(View.GONE);
        }
    }

    public void showBottomLine(boolean show) {
        if (show) {
            v_bottom_line.setVisibility(View.VISIBLE);
        } else {
            v_bottom_line.setVisibility(View.GONE);
        }
    }

    public void setRightSecondaryIcon(@StringRes int resId) {
        showTextViewIcon(mTvRightSecondary, getResources().getString(resId));
    }

    public void setRightIcon(@StringRes int resId) {
        showTextViewIcon(mTvRight, getResources().getString(resId));
    }

    public void setLeftIcon(@StringRes int resId) {
        setLeftIcon(getResources().getString(resId));
    }

    public void setLeftIcon(String icon) {
        showTextViewIcon(mTvLeft, icon);
    }

    /**
     * The size is applied even when textDrawable is empty. The text is parsed as HTML, so entities
     * and markup in it are interpreted. An empty string leaves the view's text and visibility as
     * they were.
     */
    public void showTextViewIcon(TextView tv, String textDrawable, float fSize) {
        tv.setTextSize(fSize);
        if (!TextUtils.isEmpty(textDrawable)) {
            tv.setText(Html.fromHtml(textDrawable));
            tv.setVisibility(VISIBLE);
        }
    }

    /**
     * A size of zero or less keeps the current size. The colour may be given with or without a
     * hash, so "FF8800" becomes "#FF8800" before Color.parseColor, which throws
     * IllegalArgumentException for any string it cannot parse.
     */
    public void showTextViewIcon(TextView tv, String textDrawable, String color, float fSize) {
        if (fSize > 0) {
            tv.setTextSize(fSize);
        }
        if (!StringUtils.isNull(color)) {
            if (color.contains("#")) {
                tv.setTextColor(Color.parseColor(color));
            } else {
                tv.setTextColor(Color.parseColor("#" + color));
            }
        }
        if (!TextUtils.isEmpty(textDrawable)) {
            tv.setText(Html.fromHtml(textDrawable));
            tv.setVisibility(VISIBLE);
        }
    }

    /**
     * Size and colour go only to tv1; tv only receives text. Either view may be null and is then
     * skipped, and each view is shown only if its own string is non-empty.
     */
    public void showTextViewIcon(TextView tv, TextView tv1, String textDrawable, String textDrawable1, String color, float fSize) {
        if (fSize > 0 && tv1 != null) {
            tv1.setTextSize(fSize);
        }
        if (!StringUtils.isNull(color) && tv1 != null) {
            if (color.contains("#")) {
                tv1.setTextColor(Color.parseColor(color));
            } else {
                tv1.setTextColor(Color.parseColor("#" + color));
            }
        }
        if (!TextUtils.isEmpty(textDrawable) && tv != null) {
            tv.setText(Html.fromHtml(textDrawable));
            tv.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(textDrawable1) && tv1 != null) {
            tv1.setText(Html.fromHtml(textDrawable1));
            tv1.setVisibility(VISIBLE);
        }
    }

    /**
     * Behaves like the sized variants, but leaves the text size and colour untouched.
     */
    public void showTextViewIconFont(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(Html.fromHtml(text));
            tv.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other variants, this sets the text even when it is empty, which clears the view,
     * and it uses plain text rather than HTML with a fixed 18 sp size. An empty string does not
     * hide the view; its visibility stays as it was.
     */
    public void showTextViewIcon(TextView tv, String text) {
        tv.setTextSize(18f);
        tv.setText(text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setVisibility(VISIBLE);
    }

    /**
     * Checks index 2 because setRightDrawable puts the icon on the right, so an icon-only right
     * action survives when its text is cleared.
     */
    public void setRightText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTvRight.setText("");
            Drawable drawable = mTvRight.getCompoundDrawables()[2];
            if (drawable == null)
                hideRightTv();
        } else {
            mTvRight.setText(title);
            showRightTv();
        }
    }

    public void setRightTextEnable(boolean enable) {
        mTvRight.setEnabled(enable);
    }

    public void hideRightTv() {
        mTvRight.setVisibility(GONE);
    }

    public void showRightTv() {
        mTvRight.setVisibility(VISIBLE);
    }

    /**
     * Same rule as setRightText, checked against the right-hand drawable of the secondary action.
     */
    public void setRightSecondaryText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTvRightSecondary.setText("");
            Drawable drawable = mTvRightSecondary.getCompoundDrawables()[2];
            if (drawable == null)
                hideRightSecondaryTv();
        } else {
            mTvRightSecondary.setText(title);
            showRightSecondaryTv();
        }
    }

    /**
     * The secondary title never receives a drawable, so empty text always hides it.
     */
    public void setSecondaryTitleText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTvTitleSecondary.setText("");
            mTvTitleSecondary.setVisibility(GONE);
        } else {
            mTvTitleSecondary.setText(title);
            mTvTitleSecondary.setVisibility(VISIBLE);
        }
    }

    public void hideRightSecondaryTv() {
        mTvRightSecondary.setVisibility(GONE);
    }

    public void showRightSecondaryTv() {
        mTvRightSecondary.setVisibility(VISIBLE);
    }

    /**
     * The result is cast, so it is truncated rather than rounded: 5 dp at density 1.5 is 7.5,
     * which is returned as 7.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the scaled density, so the user's font-size setting changes the result; the value is
     * truncated in the same way as dp2px.
     */
    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        mOnTitleBarClickListener = listener;
    }

    public void setLeftDrawable(Drawable drawable) {
        // In the shown code mTvLeft is assigned in initView before any call reaches here.
        if (null != mTvLeft) {
            if (drawable == null) {
                mTvLeft.setCompoundDrawables(null, null, null, null);
                if (TextUtils.isEmpty(mTvLeft.getText())) {
                    hideLeftTv();
                }
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvLeft.setCompoundDrawables(drawable, null, null, null);
                showLeftTv();
            }
        }
    }

    /**
     * Same rules as setTitleDrawable, with the icon on the right of the right action.
     */
    public void setRightDrawable(Drawable drawable) {
        if (drawable == null) {
            mTvRight.setCompoundDrawables(null, null, null, null);
            if (TextUtils.isEmpty(mTvRight.getText())) {
                hideRightTv();
            }
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvRight.setCompoundDrawables(null, null, drawable, null);
            showRightTv();
        }
    }

    public void setRightSecondaryDrawable(@DrawableRes int resId) {
        setRightSecondaryDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Same rules as setRightDrawable, applied to the secondary right action.
     */
    public void setRightSecondaryDrawable(Drawable drawable) {
        if (drawable == null) {
            mTvRightSecondary.setCompoundDrawables(null, null, null, null);
            if (TextUtils.isEmpty(mTvRightSecondary.getText())) {
                hideRightSecondaryTv();
            }
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvRightSecondary.setCompoundDrawables(null, null, drawable, null);
            showRightSecondaryTv();
        }
    }

    /**
     * @param show 展示红点
     */
    public void showRightTvRedPoint(boolean show) {
        tv_red_point.setVisibility(show ? VISIBLE : GONE);
    }

    public void showSecondaryRightTvRedPoint(boolean show) {
        tvRedPointSecondary.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param show 展示红点
     */
    public void showLeftTvRedPoint(boolean show) {
        red.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightSecondaryText(@StringRes int resId) {
        setRightSecondaryText(getResources().getString(resId));
    }

    public void setRightDrawable(@DrawableRes int resId) {
        setRightDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Checked state changes the text or drawables only where their XML colour state lists or
     * drawables define a checked state; otherwise nothing changes on screen.
     */
    public void setLeftTvChecked(boolean checked) {
        mTvLeft.setChecked(checked);
    }

    public void setTitleTvChecked(boolean checked) {
        mTvTitle.setChecked(checked);
    }

    public void setRightTvChecked(boolean checked) {
        mTvRight.setChecked(checked);
    }

    public void setRightSecondaryTvChecked(boolean checked) {
        mTvRightSecondary.setChecked(checked);
    }

    public void setLeftText(@StringRes int resId) {
        setLeftText(getResources().getString(resId));
    }

    /**
     * Works like setTitleQueryText but on the hint. Non-empty hint text also hides the plain title
     * through showQueryTitleTv.
     */
    public void setTitleQueryHintText(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            tv_search.setHint("");
            Drawable drawable = tv_search.getCompoundDrawables()[2];
            if (drawable == null)
                hideQueryTitleTv();
        } else {
            tv_search.setHint(title);
            showQueryTitleTv();
        }
    }

    /**
     * Called from the shared throttled listener on the main thread. onClickTitleQueryTv fires for
     * taps on the search container flSearch, not on tv_search itself.
     */
    public interface OnTitleBarClickListener {
        void onClickTitleTv();

        void onClickTitleQueryTv();

        void onClickLeftTv();

        void onClickRightTv();

        void onClickRightSecondaryTv();
    }

    /**
     * An inner, non-static class, so each instance holds a reference to its TitleBar.
     */
    public abstract class OnNoDoubleClickListener implements OnClickListener {
        private int mThrottleFirstTime = 600;
        private long mLastClickTime = 0L;

        public OnNoDoubleClickListener() {
        }

        public OnNoDoubleClickListener(int mThrottleFirstTime) {
            this.mThrottleFirstTime = mThrottleFirstTime;
        }

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            // A click runs only if more than mThrottleFirstTime ms have passed since the last
            // accepted click. With the default 600, clicks at t, t+300 and t+700 run the first and
            // third. Dropped clicks do not update mLastClickTime, so they never extend the window.
            if (currentTime - mLastClickTime > mThrottleFirstTime) {
                mLastClickTime = currentTime;
                onNoDoubleClick(view);
            }
        }

        public abstract void onNoDoubleClick(View view);
    }

}
