/*
 * Plays a short notice sound on request, with the raw resource id passed in the start Intent under
 * "extra_sound_res". Each start command plays at most one sound. Any earlier sound is stopped and
 * its player released before a new player is made, so only one MediaPlayer is held at a time.
 * Audio focus is requested before playback and given up in the completion callback. onDestroy
 * stops and releases whatever player remains.
 */
package com.quavanor.mobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * 自由启动服务,通过Intent传入播放声音资源id
 */
public class NotifySoundService extends Service {

    private static final String TAG = "NotifySoundService";


    public NotifySoundService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("lw","NotifySoundService OnCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            // A missing extra yields 0, which the check below treats as "no sound".
            int soundRes = intent.getIntExtra("extra_sound_res",0);
            Log.e("lw","NotifySoundService soundRes "+soundRes);

            // Only positive ids are played. For example, an Intent without the extra reads 0 and
            // returns without playing.
            if (soundRes>0) {
                playNoticeSound(soundRes);
            }
        }else {
            // A sticky service that the system restarts gets a null Intent, which lands here.
            Log.e("lw","NotifySoundService onStartCommand intent为空");
        }
        return START_STICKY;
    }

    /**
     * Holds the current player from its creation until the next play or onDestroy releases it. It
     * is null after an IOException during setup.
     */
    private MediaPlayer mMediaPlayer;
    private Ringtone mRingtone;

    /**
     * 开始播放通知提示音
     */
    private void playNoticeSound(int soundRes) {
        Log.e(TAG, "NotifySoundService 开始播放通知提示音");

        try {
            // Stops a sound that is still playing so two notices do not overlap; the old player is
            // then released.
            stopPlay();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            // The resource is opened as a file descriptor with an offset and length, because raw
            // resources live inside the packaged resources.
            AssetFileDescriptor file = getApplicationContext().getResources().openRawResourceFd(soundRes);
            try {
                final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Transient focus that lets other audio duck, taken before each play; it is
                // abandoned when the sound completes.
                audioManager.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioManager.abandonAudioFocus(null);
                    }
                });
                mMediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setLooping(false);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                file.close();
            } catch (IOException e) {
                // Clearing the field keeps stopPlay and onDestroy from using a player that failed
                // to prepare.
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止播放通知声音
     */
    private void stopPlay() {
        // Stops only a player that is actually playing. Releasing it is left to the caller.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            Log.e("lw", "NotifySoundService 停止播放通知提示音");
            mMediaPlayer.stop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("lw","NotifySoundService onDestroy");
        // Stop and release run inside a catch-all so that a player in a bad state cannot break
        // teardown.
        try {
            stopPlay();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }catch (Exception e){

        }
    }


}
