/*
 * Extends the GSY standard player with its own layout, a rotate button that turns the texture view
 * in 90-degree steps, and a button that cycles the texture between no mirror, left-right mirror
 * and top-bottom mirror. Mirror mode, display-ratio index and play url are kept in fields, and
 * resolveTransform, resolveRotateUI and resolveTypeUI turn those fields into view state. The
 * surface callbacks apply mirroring again whenever the surface appears or resizes, and rotation
 * again when it appears. Entering fullscreen copies the fields to the new fullscreen player and
 * applies them there. Leaving fullscreen copies them back and sets the stored url up again.
 */
package com.evrivo.project.play;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivo.project.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

import moe.codeest.enviews.ENPlayView;

/**
 * 继承StandardGSYVideoPlayer
 * 支持旋转、镜像和显示比例的视频播放类
 */
public class VideoPlay extends StandardGSYVideoPlayer {
    /**
     * Views looked up by id in initView; mSwitchSize is hidden there but still receives mTypeText
     * in resolveTypeUI.
     */
    private TextView mMoreScale, mSwitchSize, mChangeRotate, mChangeTransform;

    /**
     * Display-ratio index read by resolveTypeUI: 0 default, 1 16:9, 2 4:3, 3 full, 4 stretched
     * full.
     */
    private int mType = 0;
    /**
     * Mirror mode, cycled 0 to 1 to 2 and back to 0 by the transform button: 0 none, 1 left-right,
     * 2 top-bottom.
     */
    private int mTransformSize = 0;
    private int mSourcePosition = 0;

    /**
     * Kept by both setUp overrides so the fullscreen copy and resolveNormalVideoShow can set the
     * same source up again.
     */
    private String url;
    private String mTypeText = "标准";

    public VideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlay(Context context) {
        super(context);
    }

    public VideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so the ids looked up in initView resolve against the player's
        // views.
        initView();
    }

    @Override
    protected void initInflate(Context context) {
        // 设置加载动画
        ENPlayView.DEFAULT_LINE_COLOR = 0xffffffff;
        ENPlayView.DEFAULT_BG_LINE_COLOR = 0xfffafafa;
        ENPlayView.DEFAULT_LINE_WIDTH = 2;
        ENPlayView.DEFAULT_BG_LINE_WIDTH = 2;
        super.initInflate(context);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mMoreScale = (TextView) findViewById(R.id.moreScale);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        mChangeRotate = (TextView) findViewById(R.id.change_rotate);
        mChangeTransform = (TextView) findViewById(R.id.change_transform);

        mSwitchSize.setVisibility(View.GONE);
        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation and mirroring clicks are ignored until playback has started at least
                // once.
                if (!mHadPlay) {
                    return;
                }

                // Steps 90 degrees at a time relative to mRotate and wraps after three steps: with
                // mRotate 0 the rotation goes 0, 90, 180, 270 and then back to 0. The test is an
                // exact float equality.
                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }
            }
        });

        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }

                resolveTransform();
            }
        });
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        // The mirror pivot is half the texture width or height, so the matrix must be rebuilt
        // whenever the surface size changes.
        resolveTransform();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // A new surface gets the stored rotation and mirror mode applied again; resolveRotateUI
        // does nothing before first playback, while resolveTransform always applies.
        resolveRotateUI();
        resolveTransform();
    }

    /**
     * 处理镜像旋转
     */
    protected void resolveTransform() {
        // Builds a fresh matrix each time, so modes replace each other rather than stack. Mode 0
        // is an identity scale, mode 1 flips x about the vertical centre line, mode 2 flips y
        // about the horizontal centre line. The pivot uses integer division, e.g. a
        // 1081-pixel-wide view flips about x = 540. Any other value leaves the transform and label
        // unchanged.
        switch (mTransformSize) {
            case 0:
                Matrix transformA = new Matrix();
                transformA.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformA);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidate();
                break;
            case 1:
                Matrix transformB = new Matrix();
                transformB.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformB);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidate();
                break;
            case 2:
                Matrix transformC = new Matrix();
                transformC.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(transformC);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidate();
                break;
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        return super.setUp(url, cacheWithPlay, cachePath, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_video;
    }

    /**
     * 进入全屏时把当前状态同步给全屏播放器
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the player returned by the base class to be a VideoPlay. Its fields
        // are overwritten with this player's state before the three resolve calls, which read
        // them.
        VideoPlay gsyVideoPlayer = (VideoPlay) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayer.mSourcePosition = mSourcePosition;
        gsyVideoPlayer.mType = mType;
        gsyVideoPlayer.mTransformSize = mTransformSize;
        gsyVideoPlayer.url = url;
        gsyVideoPlayer.mTypeText = mTypeText;

        gsyVideoPlayer.resolveTransform();//全屏的时候处理镜像和旋转
        gsyVideoPlayer.resolveTypeUI();//全屏的时候处理显示比例
        gsyVideoPlayer.resolveRotateUI();//全屏的时候处理显示旋转角度
        return gsyVideoPlayer;
    }

    /**
     * 退出全屏时从全屏播放器同步状态
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // A null fullscreen player skips the copy-back, leaving this player's own fields as they
        // were.
        if (gsyVideoPlayer != null) {
            VideoPlay gsyVideoPlayer2 = (VideoPlay) gsyVideoPlayer;
            mSourcePosition = gsyVideoPlayer2.mSourcePosition;
            mType = gsyVideoPlayer2.mType;
            mTransformSize = gsyVideoPlayer2.mTransformSize;
            mTypeText = gsyVideoPlayer2.mTypeText;
            //重新设置播放地址
            setUp(url, mCache, mCachePath, mTitle);
            resolveTypeUI();
        }
    }

    /**
     * 旋转
     */
    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        // Restores the base class's rotation value mRotate, discarding any extra 90-degree steps
        // from the rotate button.
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    /**
     * 处理显示比例
     */
    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        // Indices outside 0 to 4 leave the label and show type as they were but still refresh the
        // texture view. The show type is set through a static call on GSYVideoType, not on this
        // player instance.
        if (mType == 1) {
            mMoreScale.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 3) {
            mMoreScale.setText("全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 4) {
            mMoreScale.setText("拉伸全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mType == 0) {
            mMoreScale.setText("默认比例");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();

        mSwitchSize.setText(mTypeText);
    }
}
