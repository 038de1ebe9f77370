/*
 * Lets a header view fold and unfold a content view inside a LinearLayout, with the two views and
 * an optional arrow icon found through ids set in XML attributes. After inflation the content
 * starts hidden and the header gets a click listener, and the first measure pass caches the
 * content's natural height. Expanding or collapsing runs a height animation on this layout that
 * resizes the content frame by frame, adds a fade on the content when opening, and swaps the arrow
 * icon. isExpand changes the state at once with no animation, while doExpandOrCloseAction and
 * header taps animate.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanor.mobile.R;

/**
 * 功能:展示layout
 *
 */
public class ExpandableLayout extends LinearLayout {

    private View mHandleView;//点击展开/收起的视图
    private View mContentView;
    private int mHandleViewId;
    private int mContentViewId;
    private Context mContext;
    /**
     * Natural height of the content, measured once and used as the end height of every expand.
     */
    int mContentHeight = 0;
    int mTitleHeight = 0;
    private ImageView mIconExpand;
    private Animation animationDown, animationUp;
    /**
     * True while the content is meant to be open; taps and doExpandOrCloseAction read it to pick a
     * direction.
     */
    private boolean isExpand;
    /**
     * When false, header taps do nothing, but doExpandOrCloseAction still works.
     */
    private boolean isAutoExpand = true;
    private int mIconViewId;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Reads the three view ids; a missing attribute gives 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        mHandleViewId = a.getResourceId(R.styleable.ExpandableLayout_handleViewId, 0);
        mContentViewId = a.getResourceId(R.styleable.ExpandableLayout_contentViewId, 0);
        mIconViewId = a.getResourceId(R.styleable.ExpandableLayout_iconViewId, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 means UNSPECIFIED with no size, so the content reports its full
        // height even while hidden; each value is kept once it is non-zero.
        if (mContentHeight == 0) {
            mContentView.measure(widthMeasureSpec, 0);
            mContentHeight = mContentView.getMeasuredHeight();
        }
        if (mTitleHeight == 0) {
            mHandleView.measure(widthMeasureSpec, 0);
            mTitleHeight = mHandleView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        /* 找到视图并设置监听器 */
        mHandleView = findViewById(mHandleViewId);
        mContentView = findViewById(mContentViewId);
        mIconExpand = (ImageView) findViewById(mIconViewId);

        if (mHandleView != null) {
            mHandleView.setOnClickListener(new ExpandListener());
        }
        if (mContentView != null) {
            // Content starts collapsed, matching the initial false of isExpand.
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the state directly, without animation. A collapse animation leaves the content's height
     * at 0, so opening here first restores the cached height; otherwise the content would be
     * visible but zero tall.
     */
    public void isExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (isExpand) {
            if (mContentView != null) {
                if (mContentView.getLayoutParams() != null && mContentView.getLayoutParams().height == 0) {
                    mContentView.getLayoutParams().height = mContentHeight;
                    mContentView.requestLayout();
                }
                mContentView.setVisibility(View.VISIBLE);
            }
            if (mIconExpand != null) {
                mIconExpand.setImageResource(R.drawable.cm_ic_up_expand);
            }
        } else {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (mIconExpand != null) {
                mIconExpand.setImageResource(R.drawable.cm_ic_down_expand);
            }
        }
    }

    public void setAutoExpand(boolean isAutoExpand) {
        this.isAutoExpand = isAutoExpand;
    }

    public void doExpandOrCloseAction(boolean isDown) {
        // Does nothing when already in the requested state, so repeated calls never restart an
        // animation.
        if (isDown == this.isExpand) {
            return;
        }
        if (isDown) {
            if (mContentView != null) {
                if (animationDown == null) {
                    // Created once and reused, so it keeps the content height that was cached when
                    // it was first built.
                    animationDown = new DropDownAnim(mContentView, mContentHeight, true);
                    animationDown.setDuration(200);
                }
                // Runs on this layout rather than the content, because the content gets its own
                // alpha animation and the resize works through the content's layout params.
                ExpandableLayout.this.startAnimation(animationDown);
                //内容页面的透明度动画
                mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
            }
            if (mIconExpand != null) {
                mIconExpand.setImageResource(R.drawable.cm_ic_up_expand);
            }

            isExpand = true;
        } else {
            isExpand = false;
            if (mContentView != null) {
                if (animationUp == null) {
                    animationUp = new DropDownAnim(mContentView, mContentHeight, false);
                    animationUp.setDuration(200);
                }
                ExpandableLayout.this.startAnimation(animationUp);
            }
            if (mIconExpand != null) {
                mIconExpand.setImageResource(R.drawable.cm_ic_down_expand);
            }
        }
    }

    /**
     * 功能:展开/收起的点击监听类
     */
    private class ExpandListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            // Stops any running expand or collapse on this layout before the opposite one starts.
            clearAnimation();
            if (isAutoExpand) {
                if (!isExpand) {
                    if (mContentView != null) {
                        if (animationDown == null) {
                            animationDown = new DropDownAnim(mContentView, mContentHeight, true);
                            animationDown.setDuration(200);
                        }
                        ExpandableLayout.this.startAnimation(animationDown);
                        //内容页面的透明度动画
                        mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
                    }
                    if (mIconExpand != null) {
                        mIconExpand.setImageResource(R.drawable.cm_ic_up_expand);
                    }
                    isExpand = true;
                } else {
                    isExpand = false;
                    if (mContentView != null) {
                        if (animationUp == null) {
                            animationUp = new DropDownAnim(mContentView, mContentHeight, false);
                            animationUp.setDuration(200);
                        }
                        ExpandableLayout.this.startAnimation(animationUp);
                    }
                    if (mIconExpand != null) {
                        mIconExpand.setImageResource(R.drawable.cm_ic_down_expand);
                    }
                }
            }
        }
    }


    /**
     * Animates the content's height between 0 and targetHeight by rewriting its layout params each
     * frame. Example: a target of 300 at interpolated time 0.25 gives 75 when opening and 225 when
     * closing.
     */
    class DropDownAnim extends Animation {
        private View view;
        private int targetHeight;
        private boolean down;

        public DropDownAnim(View view, int targetHeight, boolean down) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.down = down;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (down) {
                newHeight = (int) (targetHeight * interpolatedTime);
            } else {
                newHeight = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();

            // Makes a GONE content view visible on the first frame so an opening animation can be
            // seen; a closing run ends with the view still visible at height 0.
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height,
                               int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Tells the framework that the animation changes layout, not only drawing.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
