// Stand-in for GSYVideoPlayer: a player view that takes a URL, shows its title, thumb and start button, and reports
// prepare/pause/resume/full-screen like a player; it decodes nothing, so the video surface stays empty and the thumb
// (the cover) stays shown.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroro.ddxf.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

import moe.codeest.enviews.ENPlayView;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    private static final String FULL_TAG = "gsy_full_player";

    protected TextureView mTextureView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected VideoAllCallBack mVideoAllCallBack;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mHadPlay;
    protected int mRotate;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mThumbPlay;
    private boolean mPlaying;
    private long mPosition, mPlayStart, mSeekOnStart;
    private GSYBaseVideoPlayer mFullPlayer, mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return R.layout.stub_gsy_video_player;
    }

    protected void initInflate(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    protected void init(Context context) {
        initInflate(context);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mStartButton = findViewById(R.id.start);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTextureView = new TextureView(context);
        ViewGroup container = findViewById(R.id.surface_container);
        container.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                onSurfaceAvailable(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                onSurfaceSizeChanged(new Surface(texture), width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mStartButton.setOnClickListener(v -> {
            if (mPlaying) {
                onVideoPause();
            } else if (mHadPlay) {
                onVideoResume(false);
            } else {
                startPlayLogic();
            }
        });
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mThumbPlay && !mHadPlay) startPlayLogic();
        });
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The full-screen player while one is shown, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return (GSYVideoPlayer) (mFullPlayer != null ? mFullPlayer : this);
    }

    /** Where the next start plays from, in milliseconds (used once). */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Prepares the URL (on the next main-loop turn) and then counts as playing from the seek-on-start position; an empty URL does nothing. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) return;
        post(() -> {
            mHadPlay = true;
            mPosition = mSeekOnStart;
            mSeekOnStart = 0;
            setPlaying(true);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
    }

    public void onVideoPause() {
        if (mPlaying) setPlaying(false);
    }

    public void onVideoResume(boolean seek) {
        // The seek flag is ignored here, so the count just runs on from where it paused; in the
        // library, seek set to true moves the media back to the saved position before playing on.
        if (mHadPlay && !mPlaying) setPlaying(true);
    }

    public void release() {
        setPlaying(false);
        mHadPlay = false;
        mPosition = 0;
    }

    private void setPlaying(boolean playing) {
        if (playing) {
            mPlayStart = SystemClock.elapsedRealtime();
        } else if (mPlaying) {
            mPosition += SystemClock.elapsedRealtime() - mPlayStart;
        }
        mPlaying = playing;
        if (mStartButton instanceof ENPlayView) {
            if (playing) ((ENPlayView) mStartButton).play(); else ((ENPlayView) mStartButton).pause();
        }
    }

    /** Milliseconds played (the stand-in's clock runs while it counts as playing). */
    public int getCurrentPositionWhenPlaying() {
        return (int) (mPosition + (mPlaying ? SystemClock.elapsedRealtime() - mPlayStart : 0));
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    /** Applies GSYVideoType's show type: the stand-in only lays the surface out again. */
    protected void changeTextureViewShowType() {
        mTextureView.requestLayout();
    }

    /** A turn to landscape opens the full-screen player, a turn back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullPlayer == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mFullPlayer != null) {
            backFromFull(activity);
        }
    }

    /** Shows a new player of this class over the activity's content, carrying this one's URL and state. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are not used here, so both bars stay as they are; the
        // library hides them when these are true.
        ViewGroup content = scanForActivity(context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setTag(FULL_TAG);
        full.mSmallPlayer = this;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.setUp(mUrl, mCache, mCachePath, mTitle);
        full.mHadPlay = mHadPlay;
        full.mPosition = getCurrentPositionWhenPlaying();
        full.setPlaying(mPlaying);
        setPlaying(false);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        return full;
    }

    /** Takes the state back from the full-screen player that is closed and reports the quit. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) vp.removeView(oldF);
        GSYBaseVideoPlayer full = gsyVideoPlayer;
        if (full != null) {
            mHadPlay = full.mHadPlay;
            mPosition = full.getCurrentPositionWhenPlaying();
            setPlaying(full.mPlaying);
        }
        mFullPlayer = null;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Closes the full-screen player shown in the context's activity; false when there is none. */
    public static boolean backFromFull(Context context) {
        ViewGroup content = scanForActivity(context).findViewById(android.R.id.content);
        View full = content.findViewWithTag(FULL_TAG);
        if (!(full instanceof GSYVideoPlayer)) return false;
        GSYBaseVideoPlayer fullPlayer = (GSYBaseVideoPlayer) full;
        fullPlayer.mSmallPlayer.resolveNormalVideoShow(full, content, (GSYVideoPlayer) full);
        return true;
    }

    private static Activity scanForActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
