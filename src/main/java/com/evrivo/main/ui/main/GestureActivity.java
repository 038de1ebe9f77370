/*
 * Records a new gesture lock pattern in two passes and saves it. Each Stage value sets the message
 * to show, the button modes, and whether the LockPatternView accepts input. updateStage applies a
 * stage, and the pattern listener chooses the next stage each time a pattern is finished. A first
 * pattern with at least four cells is stored in mChosenPattern and the screen moves straight on to
 * confirmation. A matching second pattern is saved through LockPatternUtils, and then the activity
 * either posts a GesturePwdEvent or opens MainActivity, depending on the is_from_setting extra,
 * before finishing.
 */
package com.evrivo.main.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrivo.main.R;
import com.evrivo.main.event.GesturePwdEvent;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.utils.EventHelper;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternView;
import com.quavanor.mobile.widget.lockpattern.LockPatternView.Cell;
import com.quavanor.mobile.widget.lockpattern.LockPatternView.DisplayMode;
import com.quavanor.mobile.widget.lockpattern.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建手势密码
 */
public class GestureActivity extends BaseTitleBarActivity {

	private static final String IS_FROM_SETTING = "is_from_setting";

	/**
	 * Stays null until the first valid pattern is entered. It holds a copy, so later changes to
	 * the list the view passed in do not affect it.
	 */
	protected List<LockPatternView.Cell> mChosenPattern = null;

	/**
	 * Used as the footer value of every stage and as the text of LeftButtonMode.GONE.
	 */
	private static final int ID_EMPTY_MESSAGE = -1;
	private boolean isFromSetting;

	/**
	 * Each constant holds a header string, the two button modes, a footer and whether drawing is
	 * allowed. updateStage reads headerMessage and patternEnabled, and doCreate reads rightMode.
	 */
	protected enum Stage {

		INTRODUCTION(R.string.lockpattern_recording_intro_header,
				LeftButtonMode.CANCEL, RightButtonMode.CONTINUE_DISABLED,
				ID_EMPTY_MESSAGE, true),
		HELP_SCREEN(R.string.lockpattern_settings_help_how_to_record,
				LeftButtonMode.GONE, RightButtonMode.OK, ID_EMPTY_MESSAGE,
				false),
		CHOICE_TOO_SHORT(R.string.lockpattern_recording_incorrect_too_short,
				LeftButtonMode.RETRY, RightButtonMode.CONTINUE_DISABLED,
				ID_EMPTY_MESSAGE, true), FIRST_CHOICE_VALID(
				R.string.lockpattern_pattern_entered_header,
				LeftButtonMode.RETRY, RightButtonMode.CONTINUE,
				ID_EMPTY_MESSAGE, false), NEED_TO_CONFIRM(
				R.string.lockpattern_need_to_confirm, LeftButtonMode.CANCEL,
				RightButtonMode.CONFIRM_DISABLED, ID_EMPTY_MESSAGE, true),
		CONFIRM_WRONG(R.string.lockpattern_need_to_unlock_wrong,
				LeftButtonMode.CANCEL, RightButtonMode.CONFIRM_DISABLED,
				ID_EMPTY_MESSAGE, true), CHOICE_CONFIRMED(
						R.string.lockpattern_pattern_confirmed_header,
						LeftButtonMode.CANCEL, RightButtonMode.CONFIRM,
						ID_EMPTY_MESSAGE, false);

		Stage(int headerMessage, LeftButtonMode leftMode,
				RightButtonMode rightMode, int footerMessage,
				boolean patternEnabled) {
			this.headerMessage = headerMessage;
			this.leftMode = leftMode;
			this.rightMode = rightMode;
			this.footerMessage = footerMessage;
			this.patternEnabled = patternEnabled;
		}

		final int headerMessage;
		final LeftButtonMode leftMode;
		final RightButtonMode rightMode;
		final int footerMessage;
		final boolean patternEnabled;
	}

	/**
	 * doCreate branches on this value. CONTINUE moves on to confirmation, CONFIRM saves the
	 * pattern, and OK goes back to INTRODUCTION.
	 */
	enum RightButtonMode {
		CONTINUE(R.string.lockpattern_continue_button_text, true),
		CONTINUE_DISABLED(R.string.lockpattern_continue_button_text, false),
		CONFIRM(R.string.lockpattern_confirm_button_text, true),
		CONFIRM_DISABLED(R.string.lockpattern_confirm_button_text, false),
		OK(android.R.string.ok, true);

		RightButtonMode(int text, boolean enabled) {
			this.text = text;
			this.enabled = enabled;
		}

		final int text;
		final boolean enabled;
	}

	/**
	 * Pairs a label resource with an enabled flag for the left button.
	 */
	enum LeftButtonMode {

		CANCEL(android.R.string.cancel, true),
		CANCEL_DISABLED(android.R.string.cancel, false),
		RETRY(R.string.lockpattern_retry_button_text, true),
		RETRY_DISABLED(R.string.lockpattern_retry_button_text, false),
		GONE(ID_EMPTY_MESSAGE, false);
		LeftButtonMode(int text, boolean enabled) {
			this.text = text;
			this.enabled = enabled;
		}
		final int text;
		final boolean enabled;
	}

	private static final String KEY_UI_STAGE = "uiStage";
	private static final String KEY_PATTERN_CHOICE = "chosenPattern";
	TextView mHeadTextView;

	TextView mWrongTextView;

	LockPatternView mLockPatternView;

	/**
	 * Every session starts at INTRODUCTION. The listener accepts a new pattern only in
	 * INTRODUCTION, CHOICE_TOO_SHORT, NEED_TO_CONFIRM or CONFIRM_WRONG.
	 */
	private Stage mUiStage = Stage.INTRODUCTION;

	public static void toHere(Activity activity,boolean isFromSetting) {
		Intent intent = new Intent();
		intent.setClass(activity, GestureActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing GestureActivity so that
		// one instance is reused.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(GestureActivity.IS_FROM_SETTING,isFromSetting);
		activity.startActivity(intent);
	}

	@Override
	public int getViewById() {
		return R.layout.activity_gesture;
	}
	
	@Override
	protected void initInject() {
		super.initInject();
		// Read this early so that saveChosenPatternAndFinish knows which exit to take.
		isFromSetting = (boolean) getExtras(IS_FROM_SETTING);
	}

	@Override
	public void initViews() {
		super.initViews();
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_lockview);
		mHeadTextView = (TextView) findViewById(R.id.tv_name);
		mWrongTextView = (TextView) findViewById(R.id.tv_tip);
	}

	@Override
	public void initViewsValue() {
		super.initViewsValue();
		mTitleBar.hideLeftTv();
		mTitleBar.setTitleText("创建手势密码");


		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);

		mLockPatternView.setTactileFeedbackEnabled(true);

		// Shows the stored user name, or a blank header if there is none.
		if(StringUtils.hasText(getSpManager().getUserName())){
			mHeadTextView.setText(getSpManager().getUserName());
		}else{
			mHeadTextView.setText("");
		}
		mWrongTextView.setTextColor(getResources().getColor(R.color.cm_tab_pre));
		mWrongTextView.setText("请设置手势密码");
		mWrongTextView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The stage is saved as its ordinal, so reordering the Stage constants changes which stage
		// a saved value refers to.
		outState.putInt(KEY_UI_STAGE, mUiStage.ordinal());
		if (mChosenPattern != null) {
			outState.putString(KEY_PATTERN_CHOICE,
					LockPatternUtils.patternToString(mChosenPattern));
		}
	}

	private void updateStage(Stage stage) {
		mUiStage = stage;

		if (stage == Stage.CHOICE_TOO_SHORT) {
			// The too-short message is formatted with 4, the same minimum cell count that
			// onPatternDetected checks.
			mWrongTextView.setText(getResources().getString(stage.headerMessage,
					4));
		} else {
			mWrongTextView.setText(stage.headerMessage);
		}


		if (stage.patternEnabled) {
			mLockPatternView.enableInput();
		} else {
			mLockPatternView.disableInput();
		}

		// The display mode is first reset to Correct, and only the two error stages switch it back
		// to Wrong.
		mLockPatternView.setDisplayMode(DisplayMode.Correct);

		switch (mUiStage) {
			case INTRODUCTION:
			case HELP_SCREEN:
				break;
			case CHOICE_TOO_SHORT:
			case CONFIRM_WRONG:
				mLockPatternView.setDisplayMode(DisplayMode.Wrong);
				postClearPatternRunnable();
				break;
			// No button press is needed here. doCreate runs at once, and because this stage's
			// right mode is CONTINUE it moves to NEED_TO_CONFIRM, which clears the drawn pattern.
			case FIRST_CHOICE_VALID:
				doCreate();
				break;
			case NEED_TO_CONFIRM:
				mLockPatternView.clearPattern();
				break;
			// The right mode of CHOICE_CONFIRMED is CONFIRM, so doCreate saves the pattern
			// straight away.
			case CHOICE_CONFIRMED:
				doCreate();
				break;
		}

	}


	private void postClearPatternRunnable() {
		// Removing the callback first keeps at most one clear pending, so the error pattern stays
		// visible for a full 2000 ms after the latest mistake.
		mLockPatternView.removeCallbacks(mClearPatternRunnable);
		mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
	}


	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			// The check guards against a clear that runs before the view field has been assigned.
			if (mLockPatternView != null) {
				mLockPatternView.clearPattern();
			}
		}
	};

	protected OnPatternListener mChooseNewLockPatternListener = new OnPatternListener() {

		public void onPatternStart() {
			// Cancels a pending clear so that the previous error pattern is not wiped while a new
			// one is being drawn.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		@Override
		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternCellAdded(List<Cell> pattern) {

		}

		// Example sequence: a 3-cell pattern gives CHOICE_TOO_SHORT. A later 5-cell pattern is
		// stored and leads to FIRST_CHOICE_VALID and then NEED_TO_CONFIRM. A different second
		// pattern gives CONFIRM_WRONG and leaves the user on the confirmation step. The same
		// pattern gives CHOICE_CONFIRMED, and the pattern is saved.
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {


			if (pattern == null)
				return;
			if (mUiStage == Stage.NEED_TO_CONFIRM
					|| mUiStage == Stage.CONFIRM_WRONG) {
				if (mChosenPattern == null)
					throw new IllegalStateException(
							"null chosen pattern in stage 'need to confirm");
				// List.equals compares the cells position by position, so the same cells drawn in
				// a different order count as a mismatch.
				if (mChosenPattern.equals(pattern)) {
					updateStage(Stage.CHOICE_CONFIRMED);
				} else {
					updateStage(Stage.CONFIRM_WRONG);
				}
			} else if (mUiStage == Stage.INTRODUCTION
					|| mUiStage == Stage.CHOICE_TOO_SHORT) {
				if (pattern.size() < 4) {
					updateStage(Stage.CHOICE_TOO_SHORT);
				} else {
					mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
					updateStage(Stage.FIRST_CHOICE_VALID);
				}
			} else {
				// Any other stage throws here, because those stages either disable input or are
				// passed through at once by updateStage.
				throw new IllegalStateException("Unexpected stage " + mUiStage
						+ " when " + "entering the pattern.");
			}

		}

		private void patternInProgress() {
			mWrongTextView.setText(R.string.lockpattern_recording_inprogress);
		}

	};

	// 根据当前阶段的右侧按钮模式进入下一阶段
	private void doCreate() {
		// Each branch first checks that the stage matches its button mode and throws
		// IllegalStateException if it does not.
		if (mUiStage.rightMode == RightButtonMode.CONTINUE) {
			if (mUiStage != Stage.FIRST_CHOICE_VALID) {
				throw new IllegalStateException("expected ui stage "
						+ Stage.FIRST_CHOICE_VALID + " when button is "
						+ RightButtonMode.CONTINUE);
			}
			updateStage(Stage.NEED_TO_CONFIRM);
		} else if (mUiStage.rightMode == RightButtonMode.CONFIRM) {
			if (mUiStage != Stage.CHOICE_CONFIRMED)
				throw new IllegalStateException("expected ui stage "
						+ Stage.CHOICE_CONFIRMED + " when button is "
						+ RightButtonMode.CONFIRM);
			saveChosenPatternAndFinish();
		} else if (mUiStage.rightMode == RightButtonMode.OK) {
			if (mUiStage != Stage.HELP_SCREEN)
				throw new IllegalStateException(
						"Help screen is only mode with ok button, but "
								+ "stage is " + mUiStage);
			mLockPatternView.clearPattern();
			mLockPatternView.setDisplayMode(DisplayMode.Correct);
			updateStage(Stage.INTRODUCTION);
		}
	}



	private void saveChosenPatternAndFinish() {
		LockPatternUtils utils = new LockPatternUtils(this);
		// The pattern is saved before either exit. After the settings path the activity simply
		// finishes, and after the first-run path MainActivity is opened first.
		utils.saveLockPattern(mChosenPattern);
		if(isFromSetting) {
			EventHelper.postEvent(new GesturePwdEvent());
			finish();
		}else{
			MainActivity.toHere(getActivity());
			finish();
		}
	}

}
