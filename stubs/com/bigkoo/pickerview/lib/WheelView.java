// Stand-in for the pickerview fork: a vertical wheel of items; dragging or tapping moves it, it settles on one item in the middle between two divider lines and reports that index.
package com.bigkoo.pickerview.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private String label;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int gravity = Gravity.CENTER;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /** Index as a float while the wheel moves; a whole number once it has settled. */
    private float position;
    private int selected;
    private float downY;
    private float downPosition;
    private boolean dragged;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    // ---- settings ----

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(Math.min(selected, Math.max(0, count() - 1)));
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
            requestLayout();
        }
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        if (color != 0) {
            textColorOut = color;
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        if (color != 0) {
            textColorCenter = color;
            invalidate();
        }
    }

    public void setDividerColor(int color) {
        if (color != 0) {
            dividerColor = color;
            invalidate();
        }
    }

    public void setDividerType(DividerType type) {
        if (type != null) {
            dividerType = type;
            invalidate();
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Items shown at once, the middle one being the selected one. */
    public void setVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    // ---- selection ----

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int indexAt(int p) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        if (isLoop) {
            return ((p % n) + n) % n;
        }
        return p >= 0 && p < n ? p : -1;
    }

    public void setCurrentItem(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selected = Math.max(0, index);
        position = selected;
        invalidate();
    }

    public int getCurrentItem() {
        int index = indexAt(Math.round(position));
        return Math.max(index, 0);
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private void settleAt(int target) {
        if (!isLoop) {
            target = Math.max(0, Math.min(target, count() - 1));
        }
        final int end = target;
        settleAnimator = ValueAnimator.ofFloat(position, end);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
                if (animation.getAnimatedFraction() >= 1f) {
                    onSettled(end);
                }
            }
        });
        settleAnimator.start();
    }

    private void onSettled(int target) {
        settleAnimator = null;
        int n = count();
        position = isLoop && n > 0 ? indexAt(target) : target;
        int index = getCurrentItem();
        if (index != selected) {
            selected = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                    settleAnimator = null;
                }
                downY = event.getY();
                downPosition = position;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    position = downPosition - dy / h;
                    if (!isLoop) {
                        position = Math.max(-0.5f, Math.min(position, count() - 0.5f));
                    }
                    invalidate();
                }
                return true;
            // Release only settles on the nearest row, with no fling; the library's wheel keeps
            // scrolling with the finger's speed.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    settleAt(Math.round(position));
                } else {
                    // A tap moves the tapped row into the middle.
                    settleAt(Math.round(position + (event.getY() - getHeight() / 2f) / h));
                }
                return true;
            default:
                return true;
        }
    }

    // ---- drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, (int) paint.measureText(text(i)));
        }
        if (label != null) {
            widest += (int) paint.measureText(label);
        }
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int half = visibleCount / 2 + 1;
        int base = (int) Math.floor(position);
        float centerRight = 0;
        for (int k = -half; k <= half + 1; k++) {
            int p = base + k;
            int index = indexAt(p);
            if (index < 0) {
                continue;
            }
            // Rows are drawn flat at full size, without the curved, shrinking look that the
            // library's wheel gives rows away from the middle.
            float y = centerY + (p - position) * h;
            boolean center = Math.abs(p - position) < 0.5f;
            paint.setColor(center ? textColorCenter : textColorOut);
            String s = text(index);
            float width = paint.measureText(s);
            float x;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - width - (label == null ? 0 : paint.measureText(label));
            } else {
                x = (getWidth() - width) / 2f;
            }
            canvas.drawText(s, x, y + baselineShift, paint);
            if (center) {
                centerRight = x + width;
            }
        }
        if (label != null && count() > 0) {
            paint.setColor(textColorCenter);
            canvas.drawText(label, centerRight, centerY + baselineShift, paint);
        }
        paint.setColor(dividerColor);
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count() > 0) {
            float w = paint.measureText(text(getCurrentItem())) + (label == null ? 0 : paint.measureText(label));
            left = (getWidth() - w) / 2f - 12;
            right = (getWidth() + w) / 2f + 12;
        }
        canvas.drawLine(left, centerY - h / 2f, right, centerY - h / 2f, paint);
        canvas.drawLine(left, centerY + h / 2f, right, centerY + h / 2f, paint);
    }
}
