/*
 * Watches for new screenshots while the app is in the foreground and shows the captured image in a
 * dialog that leads to the feedback page. register attaches a listener to ScreenShotListenManager
 * that decodes the file and, when a FragmentActivity is on top, calls showFeedBackDialog. stop,
 * start and onDestory drive that same manager, so register must run first or they throw a
 * NullPointerException.
 */
package com.quavanor.mobile.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.mobile.R;
import com.quavanor.mobile.listener.ScreenShotListenManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:监听屏幕截图，发到意见反馈
 */
public class ScreenShot {

    private ScreenShotListenManager manager = null;

    /**
     * 创建监听
     */
    @SuppressLint("HandlerLeak")
    public void register(Context context) {

        // Replaces any manager from an earlier register call with a new one for this context.
        manager = ScreenShotListenManager.newInstance(context);
        manager.setListener(
                path -> {
                    if (ActivityStackUtil.getInstance().isAppOnForeground()){
                        Bitmap bitmap = null;
                        // Polls every 100 ms until the screenshot file decodes, since the image
                        // may still be being written; gives up after 50 polls if it never decodes.
                        int attempts = 0;
                        while (bitmap == null && attempts++ < 50) {
                            try {
                                Thread.sleep(100);
                                bitmap = ImageUtils.decodeSampledBitmapFromPath(path);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        if (bitmap == null) {
                            return;
                        }
                        Activity act = ActivityStackUtil.getInstance().getTopActivity();
                        // Only a FragmentActivity on top gets the dialog; otherwise the decoded
                        // bitmap is dropped.
                        if (act instanceof FragmentActivity) {
                            showFeedBackDialog(act, path, bitmap);
                        }
                    }
                }
        );
        manager.startListen();
    }

    /**
     * 封装的截屏意见反馈弹出层
     */
    private Dialog showFeedBackDialog(final Context context, String imageUrl, Bitmap data) {
        //这里设置View的内容是通过View的方式来实现的
        View screenShot = LayoutInflater.from(context).inflate(R.layout.popupwindow_feedback, null);
        // The feedback tap, the background tap and the auto-dismiss timer each recycle the bitmap
        // and dismiss the dialog.
        LinearLayout ll_feedback = (LinearLayout) screenShot.findViewById(R.id.ll_feedback);
        View rl_feedback_bg = screenShot.findViewById(R.id.rl_feedback_bg);
        ImageView iv_feedback = (ImageView) screenShot.findViewById(R.id.iv_feedback);
        Log.i("TAGTAGTAG","创建一次Dialog");
        Log.i("TAGTAGTAG","当前页面"+context.getClass().getName());
        iv_feedback.setImageBitmap(data);
        // 创建对话框
        final Dialog screenShotDialog = new Dialog(context, R.style.screenshot_dialog);
        screenShotDialog.addContentView(screenShot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screenShotDialog.setCancelable(true);
        screenShotDialog.setCanceledOnTouchOutside(true);
        ll_feedback.setOnClickListener(view -> {//点击进入意见反馈
            // Passes the screenshot's file path, not the bitmap, to the feedback page under the
            // image_url key.
            ARouter.getInstance().build("/common/page/feedback_add").withString("image_url",imageUrl).navigation(context);
            if(data!=null){
                data.recycle();
            }
            screenShotDialog.dismiss();
        });
        rl_feedback_bg.setOnClickListener(view -> {//点击空白处关闭
            if(data!=null){
                data.recycle();
            }
            screenShotDialog.dismiss();
        });
        screenShotDialog.show();
        // First fires after 3 s and is scheduled to repeat every 5 s, but the first run on the UI
        // thread cancels it. It acts only when the context is an Activity, and skips the dismiss
        // once that activity is destroyed.
        Timer autoDismissTimer = new Timer();
        autoDismissTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(context instanceof Activity){
                    ((Activity)context).runOnUiThread(()->{
                        if(data!=null){
                            data.recycle();
                        }
                        try {
                            if(!((Activity)context).isDestroyed()){
                                screenShotDialog.dismiss();
                            }
                        }catch (Exception e){
                            LogUtils.logException(e);
                        }
                        autoDismissTimer.cancel();
                    });
                }
            }
        },3000,5000);
        return screenShotDialog;
    }
    /**
     * Pauses and resumes listening on the manager built by register.
     */
    public void stop(){
        manager.stopListen();
    }
    public void start(){
        manager.startListen();
    }
    /**
     * Stops listening and detaches the listener, so no later screenshot reaches the dialog code.
     */
    public void onDestory(){
        manager.stopListen();
        manager.setListener(null);
    }
}
