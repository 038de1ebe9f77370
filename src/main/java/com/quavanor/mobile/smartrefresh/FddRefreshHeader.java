/*
 * Pull-to-refresh header that inflates its own layout with a title text and an animated loading
 * GIF. The refresh layout drives it through onStateChanged, which changes the title for the pull,
 * release and refreshing states, and through onFinish, which shows success or failure and tells
 * the layout how long to hold the header before closing. The status strings are public static
 * fields, so a change to them applies to every instance created afterwards.
 */
package com.quavanor.mobile.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.util.Timer;
import java.util.TimerTask;

public class FddRefreshHeader extends InternalAbstract implements RefreshHeader {
    /**
     * Static and mutable, so assigning any of these texts changes them for every header.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private TextView mTitleText;
    private ImageView mLoadingIV;
    private Timer timer = new Timer();
    private TimerTask timerTask;

    public FddRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public FddRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The two shorter constructors chain into the three-argument one, so inflation and view
        // lookup always happen.
        this(context, attrs, 0);
    }

    public FddRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, which lets findViewById below find its children.
        LayoutInflater.from(context).inflate(R.layout.fdd_layout_refresh_header, this);
        initView();
    }

    private void initView() {
        mTitleText = findViewById(R.id.fdd_header_2_loading_TV);
        mLoadingIV = findViewById(R.id.fdd_header_2_loading_IV);

        // Glide loads the mipmap as an animated GIF and caches it on disk with the ALL strategy.
        Glide.with(getContext()).asGif()
                .load(R.mipmap.fdd_base_loading)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mLoadingIV);
    }

    /**
     * Sets the result text before delegating to the parent.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success){
            mTitleText.setText(REFRESH_HEADER_FINISH);
        }else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        super.onFinish(layout, success);
        // Returns the delay in milliseconds that the refresh layout waits before closing the
        // header, leaving the result text visible for half a second.
        return 500;
    }



    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {//状态判断
        // Any other state leaves the previous title unchanged.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }

}
