/*
 * Shows the bound card reader's id and, when the unbind text is tapped, sends an unbind request
 * through UnBindCallback. clearBindInfo blanks the saved mposId and posMac, stores the account,
 * shows a toast and closes the screen. With posMac empty, SwipingCardNFC starts a Bluetooth
 * discovery on its next launch whenever the account's bindType is not "0".
 */
package com.zenbevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.ResUtil;

/**
 * 解绑
 */
public class UnBindpos extends BaseActivity implements View.OnClickListener {
	private TextView tvPosId, unBindbtn;

	private void bindViews(){
		tvPosId = (TextView) findViewById(ResUtil.getViewId(this, "ll_unbind_pos_id"));
		unBindbtn = (TextView) findViewById(ResUtil.getViewId(this, "ll_unbind_pos_text"));
		// The id comes from the stored account at the moment the screen opens.
		tvPosId.setText(PreferenceStore.getAccount(UnBindpos.this).mposId);
	}

	private void bindClickListener(){
		unBindbtn.setOnClickListener(this);
	}
	
	/**
	 * 用户解绑pos操作
	 */
	private void unbindPos() {
		// Request slots: the reader id, "1", the login and the trader id. The stored account is
		// read afresh for each field.
		new UnBindCallback(
				UnBindpos.this,
				this,
				ResUtil.getStringId(this, "ll_verifypattern_msg")).execute(
				new String[] {
						PreferenceStore.getAccount(UnBindpos.this).mposId,
						"1",
						PreferenceStore.getAccount(UnBindpos.this).userLogin,
						PreferenceStore.getAccount(UnBindpos.this).traderOid });
	}
	
	/**
	 * 清除保存的终端信息
	 */
	final void clearBindInfo() {
		OrderInfo userInfo = PreferenceStore.getAccount(this);
		// Both fields become empty strings, not null, and saveAccount persists them.
		userInfo.mposId = "";
		userInfo.posMac = "";
		PreferenceStore.saveAccount(this, userInfo);
		Toast.makeText(UnBindpos.this, ResUtil.getStringId(this, "ll_setting_unbind_succsee"), Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the unbind text starts a request; other views using this listener do nothing.
		if (v == unBindbtn) {
			unbindPos();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayoutId(this, "ll_business_unbind_bt"));
		setTitle(ResUtil.getStringId(this, "ll_title_state_manage"));
		setBackListener(new UnBindCloseClickListener(this));
		// bindViews must follow setContentView, since findViewById needs the inflated layout;
		// bindClickListener needs unBindbtn from bindViews.
		bindViews();
		bindClickListener();
	}

}
