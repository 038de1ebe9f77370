/*
 * A RecyclerView that stops growing at a configured height. The constructor reads the limit from
 * the maxHeight styled attribute, and onMeasure swaps in an AT_MOST spec of that size when the
 * parent allows more.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;

/**
 * 设置最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Height cap in pixels. When the attribute is absent, it defaults to the result of
     * AndroidUtils.dip2px for 200.
     */
    private float mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context,
                                 AttributeSet attrs) {
        this(context, attrs, 0 );
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeightListView, defStyle, 0);

        mMaxHeight = typedArray.getDimension(R.styleable.maxHeightListView_maxHeight, AndroidUtils.dip2px(context, 200));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;

        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The cap is applied only when it is positive and no larger than the parent's size. With a
        // 400px cap and a 1000px parent, the spec becomes AT_MOST 400. With a 300px parent, the
        // parent's own smaller spec is kept.
        if ( mMaxHeight > 0 && mMaxHeight <= height) {
            // intValue truncates the float, so 400.7 becomes 400.
            expandSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(),
                MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
