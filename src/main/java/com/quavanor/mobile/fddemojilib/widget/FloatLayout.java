/*
 * Arranges children left to right, wrapping onto a new row when the next one does not fit, as a
 * simple flow or grid layout. Spacing and column count come from the standard horizontalSpacing,
 * verticalSpacing and numColumns attributes or from the setters. A positive column count makes
 * onMeasure force every child's width so that colCount of them fit side by side. onMeasure and
 * onLayout walk the children with similar row-wrapping steps: the first sums row heights into the
 * measured height, and the second places each child and moves down by the tallest child of a row
 * plus vertical spacing. A child at least as wide as the content area gets a row of its own.
 */
package com.quavanor.mobile.fddemojilib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FloatLayout extends ViewGroup {

    /**
     * horizontal spacing, vertical spacing and column count attributes
     */
    private static final int[] LAYOUT_ATTRS = new int[] {
            android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing,
            android.R.attr.numColumns,
    };

    private float hSpacing = 0;
    private float vSpacing = 0;
    /**
     * Zero means no fixed columns, so children keep their own measured widths.
     */
    private int colCount = 0;

    public FloatLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public float gethSpacing() {
        return hSpacing;
    }

    public void sethSpacing(float hSpacing) {
        this.hSpacing = hSpacing;
    }

    public float getvSpacing() {
        return vSpacing;
    }

    public void setvSpacing(float vSpacing) {
        this.vSpacing = vSpacing;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    // get attrs define
    private void initView(Context context, AttributeSet attrs) {
        // Without XML attributes, as when built from code, all three stay 0 until a setter is
        // called.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
            hSpacing = typedArray.getDimensionPixelOffset(0, 0);
            vSpacing = typedArray.getDimensionPixelOffset(1, 0);
            colCount = typedArray.getInt(2, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        float temWidth = 0;
        float temHeight = 0;
        // Top and bottom padding count only when there are children, so an empty layout measures 0
        // tall.
        float allHeight = childCount > 0 ? getPaddingTop() : 0;
        float parentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // step1. get child width and height info, then compute width, height info
        for (int i=0; i<childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) continue;

            int childW, childH;
            if (colCount > 0) {
                ViewGroup.LayoutParams lp = childView.getLayoutParams();
                // The int cast applies to the whole difference before integer division: width 700,
                // hSpacing 10 and 7 columns give (int)640.0 / 7 = 91, and seven 91-wide children
                // with 10 between take 697, so they share one row; the width is written into the
                // child's own LayoutParams.
                lp.width = (int) (parentWidth - hSpacing * (colCount - 1))  / colCount ;
            }
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            childW = childView.getMeasuredWidth();
            childH = childView.getMeasuredHeight();
            // A child as wide as the row adds its height plus spacing and resets the row, so the
            // next child starts a fresh one.
            if (childW >= parentWidth) {
                allHeight += (childH + vSpacing);
                // new line
                temWidth = 0;
                temHeight = 0;
            } else if (temWidth + childW > parentWidth) {
                temWidth = childW + hSpacing;
                temHeight = childH;
                allHeight += (temHeight + vSpacing);
            } else {
                // temHeight is zero only at the start of a row: the first child adds its full
                // height, and a taller later child adds just the difference, so each row
                // contributes its tallest child.
                if (temHeight > 0) {
                    // same line
                    temWidth += childW + hSpacing;
                    if (temHeight < childH) {
                        allHeight += (childH - temHeight);
                        temHeight = childH;
                    }
                } else {
                    temWidth += childW + hSpacing;
                    temHeight = childH;
                    allHeight += (temHeight);
                }
            }
        }
        // Width comes from the spec (its size for EXACTLY or AT_MOST), while height ignores
        // heightMeasureSpec and is the computed content height.
        int realWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int realHeight = (int) (allHeight + (childCount > 0 ? getPaddingBottom() : 0));
        super.setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int realWidth = getMeasuredWidth();
        int childCount = getChildCount();

        float temWidth = 0;
        // Holds the height of the tallest child in the current row, and 0 when no row is open.
        int startRowTopY = 0;
        float freeWidth = realWidth - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft();
        float startY = getPaddingTop();

        /**
         * 每个child布局时，需要比较child自身的宽度和当前排剩余的宽高
         */
        for (int i=0; i<childCount; i++) {
            View childView = getChildAt(i);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            // A child at least as wide as the content area is clipped at the right padding and
            // takes a whole row.
            if (childW >= freeWidth) {
                // 本身就超一排
                childView.layout((int) startX, (int) startY, (int) (getPaddingLeft() + freeWidth), (int) (startY + childH));
                startY += (childH + vSpacing);
                temWidth = 0;
                startRowTopY = 0;
            } else if (temWidth + childW > freeWidth) {
                // 当前排放不下，换到下一排
                startX = getPaddingLeft();
                // The open row's tallest height plus spacing moves startY below that row before
                // the child is placed at the left edge.
                startY += (startRowTopY + vSpacing);

                childView.layout((int) startX, (int) startY, (int) Math.min(startX + childW, getPaddingLeft() + freeWidth), (int) (startY + childH));
                startX += (childW + hSpacing);
                temWidth = childW + hSpacing;
                startRowTopY = childH;

            } else if (temWidth + childW == freeWidth) {
                // 刚好填满整排
                childView.layout((int) startX, (int) startY, (int) (startX + childW), (int) (startY + childH));
                // An exactly full row closes at once, so the next child begins a new row at the
                // left padding; for example, widths 300 and 390 with spacing 10 fill a 700-wide
                // row.
                startX = getPaddingLeft();
                startY = startY + childH + vSpacing;
                temWidth = 0;
                startRowTopY = 0;
            } else {
                // A positive startRowTopY means a row is open; the row height grows to its tallest
                // child, which the next wrap uses to move down.
                if (startRowTopY > 0) {
                    // same line
                    childView.layout((int) startX, (int) startY, (int) (startX + childW), (int) (startY + childH));
                    startX += (childW + hSpacing);
                    temWidth += (childW + hSpacing);
                    if (startRowTopY < childH) {
                        startRowTopY = childH;
                    }
                } else {
                    childView.layout((int) startX, (int) startY, (int) (startX + childW), (int) (startY + childH));
                    startX += (childW + hSpacing);
                    temWidth += (childW + hSpacing);
                    // The first child of a row sets the row height.
                    startRowTopY = childH;
                }
            }
        }

    }
}
