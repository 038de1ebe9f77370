/*
 * Provides a form row made of a label, a tappable value field and an extra content line,
 * configured from XML attributes. The constructor reads sizes, texts and two flags, then inflates
 * the row as a child. The child views are looked up and styled in onFinishInflate, which sets the
 * label with an optional red required asterisk. In multi-show mode, setClickText moves non-empty
 * text to the content line and leaves the click field blank. Otherwise the text goes straight into
 * the click field.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.CompatUtils;

public class ClickItemLayout extends LinearLayout {

    TextView tvClick,tvLabel,tvContent;
    private String labelText;
    private String clickText;
/**
 * The three sizes are held in pixels and applied with COMPLEX_UNIT_PX.
 */
private float labelTextSize;
    private float clickTextSize;
    private float clickContentSize;
    boolean mIsNeedStar=false;
    boolean mIsMultiShow=false;

public ClickItemLayout(Context context){
    this(context,null);
        }

public ClickItemLayout(Context context,@Nullable AttributeSet attrs){
        this(context,attrs,0);

        }

/**
 * Missing size attributes default to 14sp converted to pixels, and the TypedArray is recycled once
 * every value is copied out.
 */
public ClickItemLayout( Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.ClickItemLayout);
        labelText=a.getString(R.styleable.ClickItemLayout_labelText);
        clickText=a.getString(R.styleable.ClickItemLayout_clickText);
        labelTextSize=a.getDimension(R.styleable.ClickItemLayout_labelTextSize,sp2px(getContext(),14));
        clickTextSize=a.getDimension(R.styleable.ClickItemLayout_clickTextSize,sp2px(getContext(),14));
        clickContentSize=a.getDimension(R.styleable.ClickItemLayout_clickContentSize,sp2px(getContext(),14));
        mIsNeedStar=a.getBoolean(R.styleable.ClickItemLayout_needStarShow,false);
        mIsMultiShow=a.getBoolean(R.styleable.ClickItemLayout_multiShow,false);
        a.recycle();
        init(context);

        }

/**
 * The cast truncates, e.g. 14sp at a scale of 2.625 gives 36.75 and returns 36.
 */
private int sp2px(Context context,float spValue){
        return(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spValue,context.getResources().getDisplayMetrics());
        }

@Override
protected void onFinishInflate(){
        super.onFinishInflate();
        // initView needs the child that init added in the constructor, because it finds every text
        // view inside that child.
        initView();
        }

private void init(Context context){
        // attachToRoot is false so the layout's root params are built for this parent, and then
        // the child is added explicitly.
        LinearLayout view=(LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_click_item,this,false);
        addView(view);
        }

private void initView(){
        tvClick=(TextView)findViewById(R.id.tvClick);
        tvLabel=(TextView)findViewById(R.id.tvLabel);
        tvContent=(TextView)findViewById(R.id.tv_content);
        tvClick.setHint(clickText);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,labelTextSize);
        tvClick.setTextSize(TypedValue.COMPLEX_UNIT_PX,clickTextSize);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,clickContentSize);
        setTextStar(labelText);

        }

/**
 * Only stores the flag; the label is redrawn with it on the next setTextStar call, e.g. from
 * setLabel2Text.
 */
public void setmIsNeedStar(boolean mIsNeedStar){
        this.mIsNeedStar=mIsNeedStar;
        }

private void setTextStar(String labelText){
        if(mIsNeedStar){
        // The label is put into HTML, so any markup characters in it are parsed rather than shown
        // as they are.
        tvLabel.setText(Html.fromHtml(labelText+" <font color='#ff0000'>*</font>"));
        }else{
        tvLabel.setText(labelText);
        }
        }

public void setRightTextDrawable(@DrawableRes int drawableId){
        Drawable drawable=CompatUtils.getDrawable(getContext(),drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // 设置位置
        // 参数一，参数二，参数三，参数四 分别是：左，上，右，下
        tvClick.setCompoundDrawables(null,null,drawable,null);
        }

public void clearTextDrawable(){
        tvClick.setCompoundDrawables(null,null,null,null);
        }

public void setClickText(String clickText){
        // In multi-show mode, empty text leaves both views as they are; non-empty text fills
        // tvContent and puts a single space in tvClick so its hint no longer shows.
        if(mIsMultiShow){
        if(!TextUtils.isEmpty(clickText)){
        tvContent.setVisibility(VISIBLE);
        tvContent.setText(clickText);
        tvClick.setText(" ");
        }
        }else{
        tvClick.setText(clickText);
        tvContent.setVisibility(GONE);
        tvContent.setText("");

        }

        }

/**
 * The call to setClickText("") clears tvClick and hides tvContent only when the new mode is off;
 * when it is on, both views stay unchanged.
 */
public void setmIsMultiShow(boolean mIsMultiShow){
        this.mIsMultiShow=mIsMultiShow;
        setClickText("");
        }

public void setClickHintText(String clickHintText){
        // The text is cleared because a hint only shows while the field is empty.
        tvClick.setText("");
        tvClick.setHint(clickHintText);
        }

public void setLabel2Text(String label,String hint){
        tvClick.setText("");
        tvClick.setHint(hint);
        setTextStar(label);
        }
        }
