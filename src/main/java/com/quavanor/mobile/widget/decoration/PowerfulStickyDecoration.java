/*
 * Uses group names from a PowerGroupListener to find each group's first position and reserves
 * header height above those items. In onDrawOver it draws the header views over the list. The
 * topmost visible group's header is pinned at the top padding and pushed up by the next group's
 * header. Each drawn header's rectangle is recorded by group position, and a gesture detector maps
 * taps on those rectangles to the click listener.
 */
package com.quavanor.mobile.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a list: each group's first item gets its header view above it, and the
 * header of the group at the top stays pinned there until the next one pushes it away; tapping a
 * header reports the group.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mListener;
    private OnGroupClickListener mClickListener;
    /**
     * When on, each header view is built, measured and laid out once per group position and then
     * reused.
     */
    private boolean mCacheEnable = true;
    /**
     * Header height in px, also used as the gap above each group; it stays zero unless set on the
     * Builder.
     */
    private int mGroupHeight;
    private final SparseArray<View> mCache = new SparseArray<>();
    /**
     * Rebuilt on every draw, so taps only match headers that are currently on screen.
     */
    private final SparseArray<Rect> mHeaderBounds = new SparseArray<>();
    private GestureDetector mGestureDetector;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
    }

    /**
     * Cached headers are keyed by adapter position, so they go stale when the data or grouping
     * changes until this is called.
     */
    public void clearCache() {
        mCache.clear();
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = mListener.getGroupName(position);
        // A null previous name also counts as a change, so a named item that follows unnamed ones
        // starts a group.
        return name != null && !name.equals(mListener.getGroupName(position - 1));
    }

    private View headerView(int position, RecyclerView parent) {
        View view = mCacheEnable ? mCache.get(position) : null;
        if (view == null) {
            view = mListener.getGroupView(position);
            if (view == null) {
                return null;
            }
            // Headers are never attached to the list, so they must be measured and laid out by
            // hand before draw() can paint them.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, parent.getWidth(), mGroupHeight);
            if (mCacheEnable) {
                mCache.put(position, view);
            }
        }
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mListener.getGroupName(position) != null && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
        // Clicks are wired here because this is the first call that supplies the RecyclerView.
        if (mGestureDetector == null && mClickListener != null) {
            attachClicks(parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mHeaderBounds.clear();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first visible child and children that start a group get a header; the first
            // child's header may belong to a group whose first item has scrolled away.
            if (position == RecyclerView.NO_POSITION || mListener.getGroupName(position) == null
                    || (i != 0 && !isFirstInGroup(position))) {
                continue;
            }
            int firstOfGroup = position;
            // Walks back to the group's first position, which keys both the header cache and the
            // click report.
            while (firstOfGroup > 0 && !isFirstInGroup(firstOfGroup)) {
                firstOfGroup--;
            }
            View header = headerView(firstOfGroup, parent);
            if (header == null) {
                continue;
            }
            // The top child's header sticks at the top padding once its own slot scrolls above it.
            int top = i == 0 ? Math.max(parent.getPaddingTop(), child.getTop() - mGroupHeight) : child.getTop() - mGroupHeight;
            if (i == 0) {
                View next = nextGroupStart(parent, i);
                if (next != null) {
                    // The next group's header sits mGroupHeight above its first item, so this
                    // header ends where that one starts, e.g. height 100 and next top 150 give top
                    // -50.
                    top = Math.min(top, next.getTop() - 2 * mGroupHeight);
                }
            }
            c.save();
            c.translate(0, top);
            header.draw(c);
            c.restore();
            mHeaderBounds.put(firstOfGroup, new Rect(0, top, parent.getWidth(), top + mGroupHeight));
        }
    }

    private View nextGroupStart(RecyclerView parent, int from) {
        for (int j = from + 1; j < parent.getChildCount(); j++) {
            int p = parent.getChildAdapterPosition(parent.getChildAt(j));
            if (p != RecyclerView.NO_POSITION && isFirstInGroup(p)) {
                return parent.getChildAt(j);
            }
        }
        return null;
    }

    private void attachClicks(RecyclerView parent) {
        mGestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < mHeaderBounds.size(); i++) {
                    if (mHeaderBounds.valueAt(i).contains((int) e.getX(), (int) e.getY())) {
                        mClickListener.onClick(mHeaderBounds.keyAt(i), View.NO_ID);
                        return true;
                    }
                }
                return false;
            }
        });
        // The list intercepts a touch only when the detector returns true, which the tap handler
        // does only for a tap inside a recorded header.
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return mGestureDetector.onTouchEvent(e);
            }
        });
    }

    /**
     * Writes straight into one decoration instance and returns that same instance from build(), so
     * settings belong before the decoration is added to a list.
     */
    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mClickListener = listener;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            mDecoration.mCacheEnable = enable;
            return this;
        }

        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
