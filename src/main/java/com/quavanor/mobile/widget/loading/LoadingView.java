/*
 * A square spinner view that draws a logo drawable at its centre and, over it, a progress drawable
 * scaled by 1.8 and turned 7 degrees further on each frame. onSizeChanged derives the drawing
 * bounds from the height, and onDraw translates to the centre and requests the next frame itself.
 */
package com.quavanor.mobile.widget.loading;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.quavanor.mobile.R;

public class LoadingView extends View {
	/**
	 * Default size in dp; for example, at density 3.0 it gives 52 × 3.0 + 0.5 = 156.5, which
	 * becomes 156 px.
	 */
	private static final int MINSIZE = 52;
	private Paint mPaint = null;
	private float stroke = 1;
	private float radius = 1;
	private Rect bound = null;
	private Drawable progress = null;
	private Drawable proThimb = null;
	private int startAngle = 0;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LoadingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		initView(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		float density = getContext().getResources().getDisplayMetrics().density;
		int dim = (int) (MINSIZE * density + 0.5f);

		// getDefaultSize uses dim only for UNSPECIFIED specs; AT_MOST and EXACTLY take the spec
		// size.
		setMeasuredDimension(getDefaultSize(dim, widthMeasureSpec), getDefaultSize(dim, heightMeasureSpec));
	}

	private void initView(Context context) {
		progress = getResources().getDrawable(R.drawable.xf_icon_refresh_pros);
		proThimb = getResources().getDrawable(R.drawable.xf_icon_refresh_logo);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// For h = 200, stroke is 4 and radius 40, so bound is an 80 px square; after the 1.8
		// scale, the progress drawable spans 144 px.
		stroke = 0.02f * h;
		radius = stroke * 10;

		// Centred on the origin because onDraw first translates to the view's centre.
		bound = new Rect((int) (-radius), (int) (-radius), (int) radius, (int) radius);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);

		postInvalidate();
	}

	private void drawDrawable(Canvas canvas, Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(bound);
			drawable.draw(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int saveCount = canvas.getSaveCount();

		canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);

		// keeps the spinner animating by redrawing every frame
		postInvalidate();

		drawDrawable(canvas, proThimb);
		canvas.scale(1.8f, 1.8f);
		// Angles add up in degrees, so one full turn takes about 51 frames (360 / 7).
		startAngle += 7;
		canvas.rotate(startAngle);
		drawDrawable(canvas, progress);
		// Undoes the translate, scale and rotate, so later drawing on this canvas is unaffected.
		canvas.restoreToCount(saveCount);

	}

}
