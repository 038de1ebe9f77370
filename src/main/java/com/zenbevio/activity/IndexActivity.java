/*
 * A screen with no layout: it fetches the caller's PaySession by callingPid and starts one of two
 * tasks with its pay request and a verify-pattern message id. A non-empty goodsPrice starts
 * IndexPayCallback; an empty one starts IndexPrintCallback.
 */
package com.zenbevio.activity;

import android.os.Bundle;

import com.zenbevio.model.PaySession;
import com.zenbevio.util.CallbackFactory;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

public class IndexActivity extends BaseActivity {

	PaySession session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = CallbackFactory.get(callingPid);
		if (!PrintUtils.isEmpty(session.getPayRequest().goodsPrice)) {
			IndexPayCallback indexPayCallback = new IndexPayCallback(this, IndexActivity.this, session.getPayRequest(),
					ResUtil.getStringId(IndexActivity.this, "ll_verifypattern_msg"));
			indexPayCallback.execute("");
		} else {
			IndexPrintCallback indexPrintCallback = new IndexPrintCallback(this, IndexActivity.this,
					session.getPayRequest(), ResUtil.getStringId(IndexActivity.this, "ll_verifypattern_msg"));
			indexPrintCallback.execute("");
		}
	}
}
