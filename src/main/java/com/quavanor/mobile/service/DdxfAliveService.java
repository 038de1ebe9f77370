/*
 * Keeps the app in the foreground through a persistent notification. On the first start command it
 * builds the notification once, keeps it in a field and calls startForeground; later start
 * commands see the field is set and do nothing more. Returning START_STICKY asks the system to
 * recreate the service if it kills it. A private sound player sits alongside: playNoticeSound
 * plays a raw resource through a new MediaPlayer each time, and stopPlay stops it if it is still
 * playing.
 */
package com.quavanor.mobile.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.IOException;

public class DdxfAliveService extends Service {

    private static final String TAG = "DdxfAliveService";
    /**
     * Fixed id, so startForeground always refers to the same notification.
     */
    private static final int NOTIFICATION_ID = 1000001;
    /**
     * Built lazily in onStartCommand. Being non-null is what keeps repeat start commands from
     * posting it again.
     */
    private Notification notification;

    public DdxfAliveService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("lw","DdxfAliveService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("lw","DdxfAliveService onStartCommand");
        if (notification == null) {
            // "alive" is the notification channel id the builder is tied to.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "alive");
            notification = builder.setContentTitle("多多新房")
                    .setContentText("多多新房正在运行")
                    .setTicker("Foreground Service Start")
                    .setSmallIcon(getApplicationInfo().icon)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSound(null)//通知时不要声音
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_STICKY;
    }

    /**
     * Replaced on every call to playNoticeSound. It is set to null when preparing the sound throws
     * an IOException, so stopPlay then skips it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * 开始播放通知提示音
     */
    private void playNoticeSound(int soundRes) {
        Log.i(TAG, "开始播放通知提示音");

        try {
            mMediaPlayer = new MediaPlayer();
            // Raw resources are read through a file descriptor plus offset and length, because
            // they sit inside the packaged resources.
            AssetFileDescriptor file = getApplicationContext().getResources().openRawResourceFd(soundRes);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setLooping(false);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                file.close();
            } catch (IOException e) {
                // Clearing the field means stopPlay will not touch a player that never started.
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
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            Log.i(TAG, "停止播放通知提示音");
            mMediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("lw","DdxfAliveService onDestroy");
    }
}
