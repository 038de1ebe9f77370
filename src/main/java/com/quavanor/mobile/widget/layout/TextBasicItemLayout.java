/*
 * A read-only row that shows a label and a value. The constructor reads the texts, the sizes
 * (default 14sp, converted to pixels), the colours (default cm_text_01), optional left and right
 * drawables with a padding (default 5dp) and a bold flag, then inflates view_text_basic_item. The
 * children are bound and styled only in onFinishInflate, so a row built in code has null view
 * fields. Of the setters, only setContent checks for that case.
 */
package com.quavanor.mobile.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;

public class TextBasicItemLayout extends LinearLayout {

     TextView tv_content;
     TextView tvLabel;
     LinearLayout llContent;

     private String labelText;
     private String clickText;

     /**
      * Held in pixels; initView applies them with COMPLEX_UNIT_PX so they are not scaled a second
      * time.
      */
     float clickTextSize;
     float labelTextSize;

     int clickTextColor;
     int labelTextColor;

    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private int mDrawablePadding;
    private boolean mTextNameStyleBold;

    public TextBasicItemLayout(Context context){
            this(context,null);
    }

    public TextBasicItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextBasicItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.ClickItemLayout);

        labelText=typedArray.getString(R.styleable.ClickItemLayout_labelText);
        clickText=typedArray.getString(R.styleable.ClickItemLayout_clickText);

        // getDimension returns pixels; the 14sp fallback is converted with sp2px so both paths
        // give the same unit.
        clickTextSize=typedArray.getDimension(R.styleable.ClickItemLayout_clickTextSize,sp2px(getContext(),14));
        labelTextSize=typedArray.getDimension(R.styleable.ClickItemLayout_labelTextSize,sp2px(getContext(),14));

        clickTextColor=typedArray.getColor(R.styleable.ClickItemLayout_clickColor,getResources().getColor(R.color.cm_text_01));
        labelTextColor=typedArray.getColor(R.styleable.ClickItemLayout_labelColor,getResources().getColor(R.color.cm_text_01));

        mLeftDrawable=typedArray.getDrawable(R.styleable.ClickItemLayout_android_drawableLeft);
        mRightDrawable=typedArray.getDrawable(R.styleable.ClickItemLayout_android_drawableRight);
        // The left drawable on the label and the right drawable on the content share this padding.
        mDrawablePadding=typedArray.getDimensionPixelSize(R.styleable.ClickItemLayout_android_drawablePadding, AndroidUtils.dip2px(getContext(),5));
        mTextNameStyleBold=typedArray.getBoolean(R.styleable.ClickItemLayout_labelTextStyleBold,false);
        typedArray.recycle();
        // Only adds the inflated row; binding and styling wait for onFinishInflate.
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void init(Context context){
           LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          LinearLayout llLayout= (LinearLayout) inflater.inflate(R.layout.view_text_basic_item,this,false);
           addView(llLayout);
    }

    private void initView(){

        tv_content=(TextView)findViewById(R.id.tv_content);
        tvLabel=(TextView)findViewById(R.id.tvLabel);
        llContent=(LinearLayout)findViewById(R.id.llContent);
        tv_content.setText(clickText);
        tvLabel.setText(labelText);
        tv_content.setTextColor(clickTextColor);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,clickTextSize);
        tvLabel.setTextColor(labelTextColor);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,labelTextSize);
        // Fake bold makes the label's paint draw thicker strokes without changing the typeface,
        // and it affects the label only.
        tvLabel.getPaint().setFakeBoldText(mTextNameStyleBold);

        // setCompoundDrawables draws a drawable only within the bounds it already has, so they are
        // set to the intrinsic size, for example 0,0,24,24 for a 24x24 icon.
        if (mLeftDrawable != null) {
            mLeftDrawable.setBounds(
                    0,
                    0,
                    mLeftDrawable.getIntrinsicWidth(),
                    mLeftDrawable.getIntrinsicHeight());
            tvLabel.setCompoundDrawables(mLeftDrawable, null, null, null);
            tvLabel.setCompoundDrawablePadding(mDrawablePadding);
        }

        if (mRightDrawable != null) {
            mRightDrawable.setBounds(
                    0,
                    0,
                    mRightDrawable.getIntrinsicWidth(),
                    mRightDrawable.getIntrinsicHeight());
            tv_content.setCompoundDrawables(null, null, mRightDrawable, null);
            tv_content.setCompoundDrawablePadding(mDrawablePadding);
        }
    }

    /**
     * 设置右侧内容
     */
    public void setContent(String text) {
        // Skips the call while tv_content is still null, which is the case before onFinishInflate
        // has run.
        if (tv_content != null) {
            tv_content.setText(text);
        }
    }

    public void setRightText(String text){
        tv_content.setText(text);
    }

    public void setRightTextWithColor(String content){
        // The content is parsed as HTML, so markup such as a font colour tag is rendered styled,
        // while plain text shows unchanged.
        tv_content.setText(Html.fromHtml(content));
    }

    public void setTitleText(String text){
        tvLabel.setText(text);

    }

    /**
     * applyDimension multiplies by the display's scaled density, and the cast truncates; for
     * example, 14sp at 2.625 gives 36.75, stored as 36.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public void updateText(String newTxt){
        tv_content.setText(newTxt);
    }


    /**
     * 获取标题view
     */
    public TextView getTitleView() {
        // Returns null until onFinishInflate has bound the views.
        return tvLabel;
    }

    /**
     * 获取内容view
     */
    public LinearLayout getContentView() {
        return llContent;
    }
}
