/*
 * A HorizontalScrollView holding one TabStrip, a LinearLayout of tab views that also draws the
 * indicator. setViewPager rebuilds the tabs from the adapter and subscribes to page changes.
 * Scrolling moves the indicator through TabStrip.onScrolled, and a selected page marks its tab and
 * scrolls it to the centre. Tabs are built when setViewPager runs, so setCustomTabView takes
 * effect only if it is called first.
 */
package com.quavanor.mobile.smartlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.mobile.R;

/**
 * The tab row of a ViewPager: one tab per page titled by the adapter, the current one selected
 * and underlined; a tap shows its page. Tabs are text views, or views inflated from a custom
 * layout whose text view shows the title.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private int mTabLayoutId;
    private int mTabTextViewId;
    private float mTabTextSize;
    private final boolean mDistributeEvenly;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroll view's width, which lets evenly
        // distributed tabs with weight 1 share the whole row.
        setFillViewport(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout);
        mDistributeEvenly = a.getBoolean(R.styleable.SmartTabLayout_stl_distributeEvenly, false);
        int indicatorColor = a.getColor(R.styleable.SmartTabLayout_stl_indicatorColor,
                ContextCompat.getColor(context, R.color.colorPrimary));
        float density = getResources().getDisplayMetrics().density;
        // The indicator defaults to 2 dp, 6 px at density 3, and to colorPrimary; recycle must
        // follow the last read.
        int thickness = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_indicatorThickness, (int) (2 * density));
        a.recycle();
        mTabStrip = new TabStrip(context, indicatorColor, thickness);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabLayoutId = layoutResId;
        mTabTextViewId = textViewId;
    }

    /** @param textSize the title size in sp */
    public void setCustomTabView(int layoutResId, int textViewId, float textSize) {
        // The size is only stored and is applied when tabs are built; 0, the default, keeps the
        // size the layout or TextView already has.
        setCustomTabView(layoutResId, textViewId);
        mTabTextSize = textSize;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Old tabs are dropped first, so passing null or a pager without an adapter leaves an
        // empty row.
        mTabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabStrip.onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        populateTabs();
        // Marks the current page and places the indicator before any scroll event arrives.
        select(viewPager.getCurrentItem());
    }

    private void populateTabs() {
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            // A nonzero layout id means custom tabs; if the layout lacks mTabTextViewId, title is
            // null and the tab is added without a title but still switches pages.
            if (mTabLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(mTabLayoutId, mTabStrip, false);
                title = tab.findViewById(mTabTextViewId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                // The default tab is a centred TextView with 12 dp of side padding, 36 px each at
                // density 3.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                title.setPadding(padding, 0, padding, 0);
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
                if (mTabTextSize > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
                }
            }
            final int position = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // Evenly distributed tabs get width 0 and weight 1, so the strip's width is split
            // equally; otherwise each tab is as wide as its content and the row scrolls.
            LinearLayout.LayoutParams lp = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, lp);
        }
    }

    private void select(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        mTabStrip.onScrolled(position, 0);
        View tab = getTabAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the view's centre. With a 1080 px view and a 200
            // px tab at left 900, the target is 900 − 440 = 460; HorizontalScrollView clamps
            // targets past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public View getTabAt(int position) {
        return mTabStrip.getChildAt(position);
    }

    public ViewGroup getTabStrip() {
        return mTabStrip;
    }

    private static class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mThickness;
        private int mPosition;
        private float mOffset;

        TabStrip(Context context, int color, int thickness) {
            super(context);
            // A LinearLayout skips onDraw by default, so without this the indicator is never
            // painted.
            setWillNotDraw(false);
            mPaint.setColor(color);
            mThickness = thickness;
        }

        void onScrolled(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            // Between pages both edges move linearly toward the next tab: tab 0 at 0–200 and tab 1
            // at 200–400 with offset 0.5 give 100–300.
            if (next != null && mOffset > 0) {
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            }
            // A quarter of the width is cut from each side, so the bar covers the middle half:
            // 100–300 becomes 150–250, mThickness pixels tall at the strip's bottom.
            float inset = (right - left) / 4;
            canvas.drawRect(left + inset, getHeight() - mThickness, right - inset, getHeight(), mPaint);
        }
    }
}
