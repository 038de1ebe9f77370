/*
 * Builds a centered loading dialog that cannot be cancelled. It looks up its layout, views,
 * drawable and style by name through ResUtil, starts the spinner animation and sets the message.
 * The spinner and message views are kept in static fields, so they always point at the most
 * recently created dialog's views.
 */
package com.zenbevio.device;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.util.ResUtil;

public class DialogFactory {

	public static ImageView spinnerView;
	public static TextView messageView;

	public static Dialog createLoadingDialog(final Context context, CharSequence message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View loadingView = inflater
				.inflate(ResUtil.getLayoutId(context, "ll_loading"), null);
		spinnerView = (ImageView) loadingView.findViewById(ResUtil.getViewId(context, "ll_loading_image"));
		spinnerView.setBackgroundResource(ResUtil.getDrawableId(context, "ll_spinner_small"));
		// The cast needs ll_spinner_small to resolve to an animation drawable. start runs after
		// setBackgroundResource so that it animates the drawable just installed.
		AnimationDrawable animation = (AnimationDrawable) spinnerView
				.getBackground();
		animation.start();
		messageView = (TextView) loadingView.findViewById(ResUtil.getViewId(context, "ll_loading_msg"));
		messageView.setText(message);

		Dialog dialog = new Dialog(context, ResUtil.getStyleId(context, "LLDialogLoading"));
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.setContentView(loadingView);
		// The back key and outside touches will not close it, so the caller must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}

}
