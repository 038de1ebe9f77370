/*
 * Shows one in-app banner for an incoming push message at the top of the foreground activity, and
 * hides it after three seconds, when the activity stops, or when it is tapped. showPushWindow
 * checks foreground state and builds or reuses the banner view through initFloatView. It then
 * either refreshes the window with updateWindow or adds it with addToWindow, depending on
 * isPushWindowShowing. All methods share the singleton's fields: the inflated view, its window
 * manager, the showing flag and the pending hide timer. removeViewFromWindow clears all of them,
 * so the next push inflates a fresh view.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavanor.mobile.R;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PushWindowUtil {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile PushWindowUtil sInstance = null;

    View floatView;
    TextView titleTV;
    TextView contentTV;
    ImageView iconIV;
    ImageView imageIV;

    WindowManager windowManager;
    /**
     * True from a show until removeViewFromWindow; decides whether the next push updates the
     * existing window or adds a new one.
     */
    boolean isPushWindowShowing = false;
    private Disposable disposable;

    public static PushWindowUtil getInstance() {
        if (sInstance == null) {
            synchronized (PushWindowUtil.class) {
                if (sInstance == null) {
                    sInstance = new PushWindowUtil();
                }
            }

        }
        return sInstance;
    }

    private PushWindowUtil() {

    }

    public void showPushWindow(String title, CharSequence body, PayLoad pushEntity) {

        // The payload check matters because a tap later hands pushEntity to the message detail
        // handler.
        if (!ActivityStackUtil.getInstance().isAppOnForeground() || pushEntity == null) {
            // 不是前台不展示
            return;
        }

        try {
            Activity topActivity = ActivityStackUtil.getInstance().getTopActivity();
            if (topActivity == null) {
                return;
            }

            // Hides the banner as soon as the hosting activity stops, so it does not stay over the
            // next screen.
            if (topActivity instanceof FragmentActivity) {
                ((FragmentActivity) topActivity).getLifecycle()
                        .addObserver(new DefaultLifecycleObserver() {
                            @Override
                            public void onStop(@NonNull LifecycleOwner owner) {
                                removeViewFromWindow();
                            }
                        });
            }

            WindowManager.LayoutParams layoutParams = getLayoutParams();
            initFloatView(topActivity, title, body, pushEntity);

            // A second push arriving while a banner is up updates the same window in place instead
            // of adding a second view.
            if (isPushWindowShowing) {
                updateWindow(topActivity, layoutParams);
            } else {
                addToWindow(topActivity, layoutParams);
            }

            isPushWindowShowing = true;

            // Cancels the previous hide timer so each push gets a full three seconds; a push at 0
            // s and another at 2 s keep the banner up until 5 s.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            removeViewFromWindow();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the view while it is still held; once removeViewFromWindow nulls it, the layout is
     * inflated again. The click listener is replaced on every call, so a tap removes the banner
     * and opens the payload and activity of the latest push.
     */
    private void initFloatView(Activity topActivity, String title, CharSequence body, PayLoad pushEntity) {

        if (floatView == null) {

            floatView = LayoutInflater.from(topActivity).inflate(R.layout.push_window_normal, null);
            iconIV = floatView.findViewById(R.id.push_window_icon_IV);
            titleTV = floatView.findViewById(R.id.push_window_title_TV);
            contentTV = floatView.findViewById(R.id.push_window_content_TV);
            imageIV = floatView.findViewById(R.id.push_window_image_IV);
        }

        titleTV.setText(title);

        contentTV.setText(body);

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViewFromWindow();
                PushMessageManager.getInstance().handleMessageDetail(topActivity, pushEntity);
            }
        });
    }

    /**
     * Walks up to the outermost parent activity and uses its window manager. The view is added
     * only when that activity is not finishing, has window focus and the view has no parent yet,
     * because adding a view that is already attached throws.
     */
    private void addToWindow(Activity activity, WindowManager.LayoutParams layoutParams) {

        Activity finalActivity = activity;
        while (finalActivity.getParent() != null) {
            finalActivity = finalActivity.getParent();
        }

        windowManager = (WindowManager) finalActivity.getSystemService(Context.WINDOW_SERVICE);

        if (!finalActivity.isFinishing() && finalActivity.hasWindowFocus() && floatView.getParent() == null) {
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * On API 19 and up, this moves an attached banner to the new layout or adds a parentless one;
     * below API 19 it leaves the window untouched.
     */
    private void updateWindow(Activity activity, WindowManager.LayoutParams layoutParams) {

        Activity finalActivity = activity;
        while (finalActivity.getParent() != null) {
            finalActivity = finalActivity.getParent();
        }

        windowManager = (WindowManager) finalActivity.getSystemService(Context.WINDOW_SERVICE);

        if (!finalActivity.isFinishing() && finalActivity.hasWindowFocus()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (floatView.isAttachedToWindow()) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                } else if (floatView.getParent() == null) {
                    windowManager.addView(floatView, layoutParams);
                }
            }
        }
    }

    /**
     * Builds a full-width application-level window that is 92 dp tall, pinned to the top and
     * pushed down by the status bar height. FLAG_NOT_TOUCH_MODAL lets touches outside the banner
     * reach the activity underneath.
     */
    private WindowManager.LayoutParams getLayoutParams() {

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.x = 0;
        layoutParams.y = AndroidUtils.getStatusBarHeight();
        layoutParams.width = AndroidUtils.getScreenWidth();
        layoutParams.height = AndroidUtils.dip2px(BaseApplication.getApplication(), 92.0F);
        layoutParams.windowAnimations = R.style.add_dialog_animation;
        return layoutParams;
    }

    /**
     * Shared teardown for the timer, the activity's onStop and the click handler. It stops any
     * pending timer, detaches the view immediately, and drops the view references and the window
     * manager; exceptions are swallowed so hiding never fails its caller.
     */
    private void removeViewFromWindow() {

        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }

            isPushWindowShowing = false;

            if (windowManager != null && floatView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (floatView.isAttachedToWindow()) {
                        windowManager.removeViewImmediate(floatView);
                    }
                } else if (floatView.getParent() != null) {
                    windowManager.removeViewImmediate(floatView);
                }
            }
            floatView = null;
            titleTV = null;
            iconIV = null;
            contentTV = null;
            imageIV = null;
            windowManager = null;
        } catch (Exception e) {

        }
    }
}
