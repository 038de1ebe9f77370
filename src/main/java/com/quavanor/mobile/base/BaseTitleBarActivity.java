/*
 * Adds an optional title bar to the analytics activity. initViews sets the bar's back icon and
 * click listener when a view with id title_bar exists. The left action finishes the page, and the
 * other title actions are empty hooks. The public toast, progress and keyboard methods forward to
 * the superclass helpers, so subclasses that implement BaseView already have them. onComplete
 * closes the progress dialog, and onFail does nothing here.
 */
package com.quavanor.mobile.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IdRes;

import com.quavanor.mobile.R;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.widget.TitleBar;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity基类
 *
 */
public abstract class BaseTitleBarActivity extends BaseAnalyticsActivity implements TitleBar.OnTitleBarClickListener{
	
	protected TitleBar mTitleBar;

	@Override
	public void initViews() {
		super.initViews();
		// Layouts without a title_bar view are allowed. The icon, the listener and the style are
		// set only when the view is found.
		mTitleBar = getViewById(R.id.title_bar);
		if (mTitleBar != null) {
			mTitleBar.setLeftIcon(R.string.icon_back);
			mTitleBar.setOnTitleBarClickListener(this);
			initTitleBar();
		}
	}

	/**
	 * Style 3 applies only when all three hold: the status bar color is white, ImmersionBar
	 * reports no dark status-bar font, and the app theme is not forced white.
	 */
	protected void initTitleBar() {
		if (mTitleBar != null && getStatusBarColor() == Color.WHITE
				&& !ImmersionBar.isSupportStatusBarDarkFont()
				&& !isAppThemeForceWhite()) {
			mTitleBar.setStyleType(3);
		}
	}

	/**
	 * The return type is inferred at the call site. If the found view is of another type, a
	 * ClassCastException is thrown at the caller's assignment.
	 */
	protected<V extends View> V getViewById(@IdRes int id){
		return findViewById(id);
	}

	@Override
	public void onClickLeftTv() {
		finish();
	}

	@Override
	public void onClickRightTv() {

	}

	@Override
	public void onClickRightSecondaryTv() {

	}

	@Override
	public void onClickTitleTv() {

	}

	@Override
	public void onClickTitleQueryTv() {

	}

	public void showToast(String msg) {
		super.toShowToast(msg);
	}

	public void showProgressMsg(String msg) {
		super.toShowProgressMsg(msg);
	}

	public void closeProgressMsg() {
		super.toCloseProgressMsg();
	}

	public void showKeyboard() {
		super.toShowKeyboard();
	}

	public void hideKeyboard() {
		super.toHideKeyboard();
	}

	/**
	 * Closes any progress dialog when the presenter reports completion. BaseFrameActivity and
	 * BaseFrameTabActivity replace this with an empty body.
	 */
	public void onComplete() {
		closeProgressDialog();
	}

	public void onFail(int code, String errMsg) {
	}

	public TitleBar getTitleBar() {
		return mTitleBar;
	}

	/**
	 * Asks before leaving. Only the confirm button finishes the activity, and the dialog is shown
	 * through a fragment transaction under the tag "back".
	 */
	protected void showRuleConfirmBackDialog() {
		new ConfirmDialog.Builder(getActivity())
				.setTitle("提示")
				.setContent(getString(R.string.common_back_tip))
				.setGravity(Gravity.LEFT)
				.setOnConfirmListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.create().show(getSupportFragmentManager()
				.beginTransaction(), "back");
	}
}
