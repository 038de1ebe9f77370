package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quavanor.mobile.R;

public class MaxHeightScrollView extends ScrollView {

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MaxHeightScrollView);
        // With no attribute set, this stays Integer.MIN_VALUE, and onMeasure then keeps the
        // parent's height spec.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxScrollHeight, Integer.MIN_VALUE);
        a.recycle();
    }
    private int maxHeight;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no maxHeight set, the parent's height spec is used; otherwise maxHeight is used as the upper bound.
        super.onMeasure(widthMeasureSpec, maxHeight == Integer.MIN_VALUE ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
