/*
 * Shows a popup with a text item inside a container, and init puts the text in and makes this
 * class listen to both views. A tap on the text passes the tap to the listener given to the
 * constructor, if there is one, and then dismisses the popup. A tap on the container only
 * dismisses it.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class RolePopupWindow extends BasePopupBuyWindow implements
		View.OnClickListener {
	TextView tv_role;
	LinearLayout content_container;

	public RolePopupWindow(Context context) {
		super(context);
	}

	public RolePopupWindow(Context context,
			View.OnClickListener onclickListener) {
		super(context, onclickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.role_pop;
	}

	/**
	 * Must run before any click is handled. Until it runs, tv_role is null, so the identity check
	 * in onClick can never match.
	 */
	public void init(String content) {

		tv_role = (TextView) contentView.findViewById(R.id.tv_role);
		content_container = (LinearLayout) contentView
				.findViewById(R.id.content_container);
		tv_role.setText(content);
		tv_role.setOnClickListener(this);
		content_container.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == tv_role) {
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			this.dismiss();
		}
		if (v.getId() == R.id.content_container){
			this.dismiss();
		}
	}
}
