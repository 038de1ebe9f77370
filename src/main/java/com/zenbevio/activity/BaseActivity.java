/*
 * Base screen that copies the CallingPid extra into every intent it starts, registers each
 * instance in ActivityGroups under that value and removes it in onDestroy. Opening a screen plays
 * slide-in-from-right animations and finish plays slide-out-to-right ones. Titles and the back
 * button go to views in the inflated layout when it has them, so setContentView must run before
 * setTitle or setBackListener. A screen recreated from saved state calls finish,
 * ActivityGroups.finishAll and CallbackFactory.clear instead of restoring itself.
 */
package com.zenbevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.util.ActivityGroups;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.ResUtil;

/**
 * 基类
 */
public class BaseActivity extends Activity {
	/**
	 * 调用服务端的进程Id
	 */
	public int callingPid = 0;

	public void setBackListener(View.OnClickListener listener) {
		View v = this.findViewById(ResUtil.id(this, "ll_title_back"));
		if (v != null) {
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(listener);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(
				ResUtil.anim(this, "ll_slide_in_from_left"),
				ResUtil.anim(this, "ll_slide_out_to_right"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A non-null bundle means the system rebuilt this screen; it returns before reading the
		// extra or registering, so callingPid stays 0 when onDestroy later calls removeActivity.
		if (savedInstanceState != null) {
			finish();
			ActivityGroups.finishAll();
			CallbackFactory.clear();
			return;
		}
		callingPid = this.getIntent().getIntExtra("CallingPid", 0);

		ActivityGroups.addActivity(callingPid, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityGroups.removeActivity(callingPid, this);
	}

	@Override
	public void setTitle(int titleId) {
		View v = this.findViewById(ResUtil.id(this, "ll_title_text"));
		if (v != null && v instanceof TextView) {
			((TextView) v).setText(titleId);
		} else {
			super.setTitle(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		View v = this.findViewById(ResUtil.id(this, "ll_title_text"));
		if (v != null && v instanceof TextView) {
			((TextView) v).setText(title);
		} else {
			super.setTitle(title);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Forwarding the value lets the started screen register in the same ActivityGroups group.
		intent.putExtra("CallingPid", callingPid);
		super.startActivity(intent);
		overridePendingTransition(
				ResUtil.anim(this, "ll_slide_in_from_right"),
				ResUtil.anim(this, "ll_slide_out_to_left"));
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.putExtra("CallingPid", callingPid);
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(
				ResUtil.anim(this, "ll_slide_in_from_right"),
				ResUtil.anim(this, "ll_slide_out_to_left"));
	}
}
