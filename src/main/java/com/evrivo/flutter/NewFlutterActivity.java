/*
 * Hosts Flutter pages for Hydrofoil and sets up the status bar after creation. initImmersionBar
 * chooses a bar color through ImmersionBar, then the content view is moved up by the status bar
 * height with a negative top margin. Subclasses tune this by overriding getStatusBarColor,
 * isAppThemeForceWhite and isImmersionBarEnabled.
 */
package com.evrivo.flutter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elroro.hydrofoil.BaseFlutterFragmentActivity;
import com.gyf.barlibrary.ImmersionBar;

public class NewFlutterActivity extends BaseFlutterFragmentActivity {
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // 内容区域上移一个状态栏高度
        View view = findViewById(android.R.id.content);
        // The cast requires the content view's layout params to be LinearLayout.LayoutParams,
        // otherwise it throws ClassCastException. The margin is changed on the existing params
        // object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, -getStatusBarHeight(this), 0, 0);
    }


    private int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name and returns its size in
        // pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // Only a positive value counts as a custom color, so the default -1 goes to the else
        // branch. Because isAppThemeForceWhite returns true by default, the white bar with dark
        // font is used unless a subclass overrides it or supplies a color.
        if (getStatusBarColor() > 0) {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor())
                    .fitsSystemWindows(true)
                    .init();
        } else {
            if (ImmersionBar.isSupportStatusBarDarkFont() || isAppThemeForceWhite()) {
                ImmersionBar.with(this).statusBarColor(com.quavanor.mobile.R.color.cm_white)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(this).statusBarColor(com.quavanor.mobile.R.color.colorPrimary)
                        .fitsSystemWindows(true)
                        .init();
            }

        }
    }


    protected int getStatusBarColor() {
        return -1;
    }


    /**
     * 返回true时, 状态栏使用白色背景和深色字体
     */
    protected boolean isAppThemeForceWhite() {
        return true;
    }

    protected boolean isImmersionBarEnabled() {return true;}

    protected boolean isStatusBarIconDark() {return false;}
}
