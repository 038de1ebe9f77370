/*
 * Shows a blocking progress dialog from anywhere by running it inside its own activity. Static
 * setters store the wanted dialog type, message and maximum, then post to the main looper. The
 * posted task either launches this activity or, if one is alive in box, refreshes its dialog;
 * onCreate and showProgess read those statics. Type 1 is a horizontal progress bar and type 2 a
 * plain progress dialog. hide resets the type to 0 and finishes the activity.
 */
package com.norvedex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norvedex.core.model.AipApplication;

public class TransparencyBox extends Activity{
	/**
	 * The live instance, set in onCreate and cleared in onDestroy; while it is null, the next show
	 * starts a new activity.
	 */
	static TransparencyBox box = null;
	private ProgressDialog pd;
	private ProgressDialog updatefirmwareProgressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        box = this;
        showProgess();
        Log.e("TransparencyBox", "onCreate");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only a press landing beyond the window edge plus the touch slop is consumed here, so
		// taps outside the box are swallowed.
		if (MotionEvent.ACTION_DOWN == event.getAction() && isOutOfBounds(this, event)){
			return true; // 拦截事件
		}
		return super.onTouchEvent(event);
	}
	
	private boolean isOutOfBounds(Activity context, MotionEvent event){
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
	    final View decorView = context.getWindow().getDecorView();
	    // For example, with a width of 1080 and a slop of 16, x = 1100 is out because it exceeds
	    // 1096, while x = -10 is still inside.
	    boolean out = (x < -slop) || (y < -slop)
	    		|| (x > (decorView.getWidth() + slop))
	    		|| (y > (decorView.getHeight() + slop));
	    return out;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always swallowed, so it never closes the box.
            case KeyEvent.KEYCODE_BACK:
            	return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		box = null;
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
		if (updatefirmwareProgressDialog != null) {
			updatefirmwareProgressDialog.dismiss();
			updatefirmwareProgressDialog = null;
		}
		Log.e("TransparencyBox", "onDestroy");
	}
	
	
	void showProgess() {
		if (type==1) {
			if (updatefirmwareProgressDialog != null) { 
				updatefirmwareProgressDialog.dismiss();
			}
            if(pd == null) {
            	pd = new ProgressDialog(TransparencyBox.this);
            	pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            	// A max of 0 means none was set, so the dialog keeps its default maximum.
            	if (max != 0) {
					pd.setMax(max);					
				}   
            	pd.setCancelable(false);
            }
            pd.setMessage(message);
            pd.show();
		}else if (type==2) {
			if (pd != null) { 
				pd.dismiss();
			}
            if(updatefirmwareProgressDialog == null) {
            	updatefirmwareProgressDialog = new ProgressDialog(TransparencyBox.this);
            	updatefirmwareProgressDialog.setCancelable(false);
            }
            updatefirmwareProgressDialog.setMessage(message);
            updatefirmwareProgressDialog.show();
		}else {
			// With type 0 there is nothing to show, so the box finishes itself through the posted
			// hide.
			this.hide();
		}
	}
	
	public static void setValue(int value) {
		// Every progress update also re-posts show for type 1, which starts the box if it is not
		// running yet.
		showBlockProgess(message);
		if(box != null && box.pd != null) {
			box.pd.setProgress(value);
		}
	}
	public static void setMax(int value) {
		max = value;
		showBlockProgess(message);
		if(box != null && box.pd != null) {
			box.pd.setMax(value);
		}
	}
	
	public static void showBlockProgess(String message) {
		TransparencyBox.message = message;
		type=1;
		show();
	}
	public static void showProgess(String message) {
		TransparencyBox.message = message;
		type = 2;
		show();
	}
	
	static int type = 0;
	static String message = "";
	static int max = 0;
	
	static void show() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postAtFrontOfQueue(new Runnable() {
			@Override
			public void run() {
				if (box == null) {
					Intent intent = new Intent(AipApplication.getInstance(),TransparencyBox.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AipApplication.getInstance().startActivity(intent);
				}else {
					box.showProgess();
				}
				Log.e("TransparencyBox", "----------------------------------type = "+type+" message = "+message);
			}
		});
	}

	public static void hide() {
		type = 0;
		max = 0;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postAtFrontOfQueue(new Runnable() {
			@Override
			public void run() {
				// type is checked again when the runnable runs, so a show requested after hide
				// keeps the box open.
				if (box != null && type == 0) {
					box.finish();
					Log.e("TransparencyBox", "----------------------------------hide");
				}
			}
		});
	}
	
	
}
