/*
 * Pages loop through an adapter whose first and last positions are copies of the last and first
 * real page. A main-thread Runnable advances one page every INTERVAL milliseconds and reposts
 * itself until stopAutoPlay. When a scroll settles on a copy, the pager jumps to the matching real
 * page without animation, and the MagicIndicator only ever receives real indexes.
 */
package com.evrivo.main.ui.tim.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A pager that turns its pages every few seconds and wraps around. Its adapter holds the real
 * pages between a copy of the last one (position 0) and a copy of the first (the last position),
 * as AutoScrollViewPagerAdapter builds them; landing on a copy jumps to the real page.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MagicIndicator mIndicator;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Moves only when there is more than one position, but always reposts, so the loop
            // keeps running until it is removed.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                // Acting only at SCROLL_STATE_IDLE swaps pages after the slide ends. With 5
                // positions, resting on 0 jumps to 3 and resting on 4 jumps to 1.
                if (state == SCROLL_STATE_IDLE && count > 1) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count - 2, false);
                    } else if (getCurrentItem() == count - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int realPosition(int position) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count <= 1) {
            return position;
        }
        // count minus 2 is the number of real pages. With 5 positions (3 real), position 0 gives
        // 2, position 4 gives 0 and position 2 gives 1.
        int real = count - 2;
        return ((position - 1) % real + real) % real;
    }

    public void setIndicator(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void startAutoPlay() {
        // Removing the Runnable first keeps a second start from running two loops.
        stopAutoPlay();
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the Handler from moving a view that is no longer attached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
