/*
 * Provides player controls for the pldroid player through its IMediaController interface, in one
 * of two modes. Live mode shows an elapsed-time label counted from a begin time. Playback mode
 * shows a seek bar, a play/pause button and position/duration text. A Handler loop refreshes the
 * views every 300 ms while the player is playing and no drag is in progress; show starts the loop,
 * and stopProgress or a seek drag stops it. The player bound by setMediaPlayer is read by every
 * refresh, key press and seek. The controller always reports itself as showing, and hide does
 * nothing.
 */
package com.evrivo.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.project.R;
import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

public class MediaController extends FrameLayout implements IMediaController {
    private static final String TAG = "PLMediaController";

    private Context mContext;
    private IMediaController.MediaPlayerControl mPlayer;
    private View mRoot;
    private SeekBar mProgress;
    private TextView mCurrentTime;
    private ImageView mPauseButton;
    private boolean mDragging;
    private boolean mDisableProgress = false;
    private static final int SHOW_PROGRESS = 2;
    /**
     * The field is static, so all instances share it, and the shown code sets it only to 0. Every
     * show call therefore passes 0, and show ignores its timeout argument.
     */
    private static int sDefaultTimeout = 0;
    private MediaController.OnHiddenListener mHiddenListener;
    private MediaController.OnShownListener mShownListener;
    private Runnable mLastSeekBarRunnable;
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;
    /**
     * Live mode is the default. Views are bound by mode in initControllerView, so a change takes
     * effect only at the next bind, such as the one setAnchorView triggers.
     */
    private boolean isLiveStreaming = true;
    private TextView mPlayTime;
    private long mDuration;
    private AudioManager mAM;
    /**
     * Wall-clock start in milliseconds for the live elapsed-time label; a value of zero or less
     * leaves the label untouched.
     */
    private long mBeginTime;
    private View mAnchor;
    private OnClickSpeedAdjustListener mOnClickSpeedAdjustListener;

    public MediaController(Context context) {
        this(context, null);
    }

    @SuppressLint("HandlerLeak")
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_media_control, this);
        mRoot = this;
        initController(context);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    long pos;
                    if (mPlayer == null || !mPlayer.isPlaying()) {
                        return;
                    }
                    pos = setProgress();
                    if (pos == -1L) {
                        return;
                    }
                    if (!mDragging) {
                        // Re-posting only when no drag is active means a seek drag breaks the
                        // loop; onStopTrackingTouch restarts it through show.
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 300L);
                        updatePausePlay();
                    }
            }
        }
    };

    public void stopProgress() {
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    public void refreshProgress() {
        if (mProgress != null && mCurrentTime != null) {
            // Sets the bar to its 1000-step maximum, sets the time label to the full duration, and
            // sets the pause icon. This assumes mPauseButton is bound whenever the two checked
            // views are.
            mProgress.setProgress(1000);
            mCurrentTime.setText(generateTime(mDuration));
            mPauseButton.setImageResource(R.drawable.pro_ic_pause);
        }

    }

    public void setLiveStreaming(boolean liveStreaming) {
        this.isLiveStreaming = liveStreaming;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        mOnClickSpeedAdjustListener = listener;
    }

    private boolean initController(Context context) {
        // Only the application context is kept, so this view holds no activity through mContext.
        this.mContext = context.getApplicationContext();
        this.mAM = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }


    public void onFinishInflate() {
        if (mRoot != null) {
            initControllerView(mRoot);
        }
        super.onFinishInflate();
    }

    public void setBeginTime(long beginTime) {
        mBeginTime = beginTime;
    }

    private void initControllerView(View v) {
        if (v == null) {
            return;
        }
        mCurrentTime = v.findViewById(R.id.tvLiveTime);
        View llPlayInfo = v.findViewById(R.id.llPlayInfo);

        // Live mode binds only the time label. The seek bar, pause button and play-time text stay
        // null, and the null checks elsewhere depend on that.
        if (isLiveStreaming) {
            mCurrentTime.setVisibility(VISIBLE);
            llPlayInfo.setVisibility(GONE);
        } else {
            mCurrentTime.setVisibility(GONE);
            llPlayInfo.setVisibility(VISIBLE);

            this.mProgress = (SeekBar) v.findViewById(R.id.sbProgress);
            this.mPauseButton = (ImageView) v.findViewById(R.id.ivPlayStatus);
            mPlayTime = (TextView) v.findViewById(R.id.tvPlayTime);

            if (this.mProgress != null) {
                this.mProgress.setOnSeekBarChangeListener(this.mSeekListener);
                this.mProgress.setThumbOffset(1);
                // Progress is measured in thousandths of the duration, which matches the 1000
                // factors in setProgress and in the seek listener.
                this.mProgress.setMax(1000);
                this.mProgress.setEnabled(!mDisableProgress);
            }

            if (this.mPauseButton != null) {
                this.mPauseButton.requestFocus();
                this.mPauseButton.setOnClickListener(this.mPauseListener);
            }

        }
    }

    public void setOnShownListener(MediaController.OnShownListener l) {
        this.mShownListener = l;
    }

    public void setOnHiddenListener(MediaController.OnHiddenListener l) {
        this.mHiddenListener = l;
    }

    /**
     * Returns the current position in ms, or 0 when no player is bound or a drag is active.
     */
    private long setProgress() {
        if (mPlayer != null && !this.mDragging) {
            long position = mPlayer.getCurrentPosition();
            long duration = mPlayer.getDuration();
            if (this.isLiveStreaming) {
                Log.e("yyy", "" + mDuration);
                if (mCurrentTime != null && mBeginTime > 0) {
                    mCurrentTime.setText(generateTime(System.currentTimeMillis() - mBeginTime));
                }
            } else {
                Log.e("yyy", mDuration + "--" + position);
                if (duration == 0) {
                    // When the player reports a duration of 0, a fixed 360000 ms is used instead,
                    // which generateTime shows as 06:00.
                    mDuration = 360000L;
                } else {
                    mDuration = duration;
                }

                if (this.mProgress != null) {
                    if (mDuration > 0L) {
                        // Example: position 90000 ms of 360000 ms gives 1000*90000/360000 = 250, a
                        // quarter of the bar. The product is computed as a long before the int
                        // cast.
                        int err = (int) (1000L * position / mDuration);
                        this.mProgress.setProgress(err);
                    }
                    int percent = mPlayer.getBufferPercentage();
                    // The buffer percentage, 0 to 100, is scaled by 10 to fit the bar's 0 to 1000
                    // range.
                    this.mProgress.setSecondaryProgress(percent * 10);
                }
                mPlayTime.setText(generateTime(position) + "/" + generateTime(mDuration));
            }
            return position;
        } else {
            return 0L;
        }
    }

    /**
     * Example: 3725000 ms is 3725 s, which gives 01:02:05. 125000 ms gives 02:05, because hours
     * appear only when they are non-zero.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(hours),
                        Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() :
                String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(minutes),
                        Integer.valueOf(seconds)}).toString();
    }


    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch; each touch also triggers a refresh.
        show(sDefaultTimeout);
        return true;
    }


    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }


    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        // A value of 0 equals SYSTEM_UI_FLAG_VISIBLE, so the controls refresh when the system bars
        // reappear.
        if (visible == 0) {
            show(sDefaultTimeout);
        }
    }


    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int uniqueDown = event.getRepeatCount();
        // Only the first press of headset hook, play/pause or space toggles playback. Repeated
        // presses fall through to the later branches, which refresh the controls and pass the
        // event on.
        if (uniqueDown == 0 && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode ==
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }

            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            show(sDefaultTimeout);
            return super.dispatchKeyEvent(event);
        } else {
            hide();
            return super.dispatchKeyEvent(event);
        }
    }


    public boolean isShowing() {
        // Always returns true, so callers of the interface treat the controls as visible; hide is
        // empty to match.
        return true;
    }

    private void updatePausePlay() {
        if (mRoot != null && mPlayer != null && mPauseButton != null) {
            if (this.mPlayer.isPlaying()) {
                this.mPauseButton.setImageResource(R.drawable.pro_ic_play);
            } else {
                this.mPauseButton.setImageResource(R.drawable.pro_ic_pause);
            }
        }

    }

    /**
     * Needs a bound player, because mPlayer is used without a null check. A player that cannot
     * pause keeps playing.
     */
    private void doPauseResume() {
        if (this.mPlayer.isPlaying()) {
            if (this.mPlayer.canPause()) {
                this.mPlayer.pause();
            }
        } else {
            this.mPlayer.start();
        }
        this.updatePausePlay();
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            // The speed-adjust listener's onClickNormal is called before playback is toggled.
            if (mOnClickSpeedAdjustListener != null) {
                mOnClickSpeedAdjustListener.onClickNormal();
            }
            doPauseResume();
            show(sDefaultTimeout);
        }
    };


    public void setAnchorView(View view) {
        this.mAnchor = view;
        if (mAnchor == null) {
            // Clearing the anchor resets the static timeout, which every instance shares.
            sDefaultTimeout = 0;
        }
        // This rebinds the views, so setLiveStreaming(false) must be called first or the
        // playback-mode views stay unbound.
        initControllerView(this.mRoot);
    }


    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        this.mPlayer = player;
        this.updatePausePlay();
    }


    public void show() {
        // The delayed refresh is posted as a Runnable, so stopProgress, which removes only
        // SHOW_PROGRESS messages, does not cancel it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(sDefaultTimeout);
            }
        }, 500);
    }


    public void show(int timeout) {
        // System UI is touched only when the anchor is attached to a window.
        if (mAnchor != null && mAnchor.getWindowToken() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mAnchor.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        disableUnsupportedButtons();
        if (this.mShownListener != null) {
            this.mShownListener.onShown();
        }
        updatePausePlay();
        // Queues the loop's first message and also updates the views right away, without waiting
        // for the handler.
        this.mHandler.sendEmptyMessage(SHOW_PROGRESS);
        setProgress();
    }


    public void setEnabled(boolean enabled) {
        // While mDisableProgress is set, the bar stays as it is, whatever enabled is.
        if (this.mProgress != null && !mDisableProgress) {
            this.mProgress.setEnabled(enabled);
        }
        this.disableUnsupportedButtons();
        super.setEnabled(enabled);
    }


    public void hide() {
    }

    private void disableUnsupportedButtons() {
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Stops the refresh loop so it doesn't move the thumb while the user is dragging.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Example: progress 500 with a 360000 ms duration seeks to 180000 ms. The music stream
            // is then unmuted and show restarts the loop.
            MediaController.this.mPlayer.seekTo(mDuration *
                    (long) bar.getProgress() / 1000L);
            mDragging = false;
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            show(sDefaultTimeout);
        }
    };

    /**
     * Of these three, this class calls only onClickNormal, from the pause button.
     */
    public interface OnClickSpeedAdjustListener {
        void onClickSlower();

        void onClickFaster();

        void onClickNormal();
    }

    /**
     * This class never calls onHidden, because hide is empty; onShown, by contrast, runs on every
     * show.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnShownListener {
        void onShown();
    }
}
