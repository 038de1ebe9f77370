/*
 * Classic load-more footer with Chinese status texts, the app's progress icon and a smaller,
 * themed title.
 */
package com.quavanor.mobile.smartrefresh;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 刷新尾部
 */
public class FddRefreshFooter extends ClassicsFooter {

    public FddRefreshFooter(Context context) {
        // The parent constructor builds the title and progress views first, so initView can
        // restyle them.
        super(context);
        initView(context);
    }

    /**
     * Replaces the footer's status strings and styles the views the parent created.
     */
    protected void initView(Context context) {
        REFRESH_FOOTER_PULLING = "上拉加载更多";
        REFRESH_FOOTER_RELEASE = "释放立即加载";
        REFRESH_FOOTER_REFRESHING = "正在刷新...";
        REFRESH_FOOTER_LOADING = "正在加载...";
        REFRESH_FOOTER_FINISH = "加载完成";
        REFRESH_FOOTER_FAILED = "加载失败";
        REFRESH_FOOTER_NOTHING = "没有更多数据了";
        mProgressView.setImageResource(R.drawable.refresh_ic_footer_01_part1);
        //设置字体大小
        mTitleText.setTextSize(12);
        // The colour is resolved from the app's colour resource through ContextCompat.
        mTitleText.setTextColor(ContextCompat.getColor(context,R.color.ll_color_tx3));
    }

}
