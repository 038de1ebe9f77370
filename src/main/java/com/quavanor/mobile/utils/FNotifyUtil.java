/*
 * Posts the app's notifications and registers their channels through one lazily created singleton,
 * which caches the NotificationManager from the first Context it is given. On API 26 and above,
 * initNotificationChannel first deletes every existing channel whose id is in DeprecateIds and
 * then registers four channels, each with its sound fixed at creation. The PayLoad overload of
 * notify is the main entry. With the app in the background it posts a status-bar notification,
 * through the legacy Builder below API 26 and through NotificationCompat on a channel otherwise.
 * In the foreground it plays a raw sound and shows an in-app push window instead, keeping one
 * MediaPlayer in mMediaPlayer and stopping the previous one first.
 */
package com.quavanor.mobile.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.quavanor.mobile.R;
import com.quavanor.mobile.service.NotifySoundService;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;

import java.io.IOException;
import java.util.List;

/**
 * Send notification util
 */
public class FNotifyUtil {

  /**
   * Fallback channel: the PayLoad notify uses it whenever channelId is null or empty, and
   * initNotificationChannel registers it with the R.raw.customer sound.
   */
  public static final String CHANNEL_NORMAL = "normal";

  // Android SDK 26 以上新增了 NotificationChannel，进行提醒时必须为其通道进行配置，
  // 其中包括ID、名称和重要性。
  // ***********
  // 1. 推送消息的时候需要设置channelId
  // 2. 对应的渠道设置setSound，需要channel 的id 保持一致才能正常播放
  // *********
  public static final String CHANNEL_VERSION_UPDATE = "version_update";
  public static final String CHANNEL_INFO = "info";
  public static final String CHANNEL_ALIVE = "alive";

  /**
   * Same text as the first entry of DeprecateIds, so a channel with this id is deleted on each
   * initNotificationChannel call rather than created.
   */
  public static final String CHANNEL_REPORT = "fdd_报备";

  public static final String CHANNEL_CUSTOMER = "channel_customer";

  public static final String CHANNEL_REFERRAL = "channel_report";
  public static final String CHANNEL_IM = "channel_tim";

  public static final String CHANNEL_TIM = "fdd_聊天";

  public static final String FDD_REPORT = "fdd_report";
  public static final String FDD_TIM = "fdd_tim";
  /**
   * Ids removed by updateOldChannel; none of them equals an id that initNotificationChannel
   * creates, so the deletion and the later creation never undo each other.
   */
  public String[] DeprecateIds = {"fdd_报备", "fdd_聊天", FDD_REPORT, FDD_TIM, CHANNEL_ALIVE, CHANNEL_INFO};

  private static final String TAG = "FNotifyUtil";
  private NotificationManager notificationManager;
  private static volatile FNotifyUtil fNotifyUtil;
  private Uri uriReferral = Uri.parse("android.resource://com.quavanor.ddxf/raw/ddxf_referral");
  private Uri uriIm = Uri.parse("android.resource://com.quavanor.ddxf/raw/ddxf_im");
  private Uri uriDefault = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

  public static FNotifyUtil getInstance() {
    if (fNotifyUtil == null) {
      synchronized (FNotifyUtil.class) {
        if (fNotifyUtil == null) {
          fNotifyUtil = new FNotifyUtil();
        }
      }
    }
    return fNotifyUtil;
  }

  private FNotifyUtil() {
  }

  /**
   * Caches the manager from the first Context passed in; later calls return that cached instance
   * and ignore their own Context.
   */
  public NotificationManager getNotificationManager(Context context) {
    if (notificationManager == null) {
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    return notificationManager;
  }


  /**
   * 初始化通知渠道
   *
   * @param context
   */
  public void initNotificationChannel(Context context) {
    // Channels exist only from API 26; below it nothing is registered and the PayLoad notify takes
    // the legacy path.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      if (notificationManager == null) {
        notificationManager = getNotificationManager(context);
      }
      // Pruning runs before the four creations below; the whole method may run again, since
      // creating an id that already exists keeps that channel instead of adding a second one.
      updateOldChannel(context);
      createChannelWithSound(context, CHANNEL_NORMAL, "fdd_notification", NotificationManager.IMPORTANCE_HIGH, R.raw.customer);
      createNotificationChannel(context, CHANNEL_VERSION_UPDATE, "fdd_version_update", NotificationManager.IMPORTANCE_HIGH);
      createCustomerChannel(context, CHANNEL_REFERRAL, "报备", uriReferral);
      createCustomerChannel(context, CHANNEL_IM, "IM", uriIm);
    }
  }

  // 删除已废弃的旧渠道
  @RequiresApi(api = Build.VERSION_CODES.O)
  private void updateOldChannel(Context context) {
    // Compares every existing channel with every deprecated id and deletes the matches; an
    // exception for one channel is swallowed so the loop continues with the rest.
    NotificationManager nm = getNotificationManager(context);
    List<NotificationChannel> list = nm.getNotificationChannels();
    for (NotificationChannel channel : list) {
      try {
        for (String id : DeprecateIds) {
          if (id.equals(channel.getId())) {
            notificationManager.deleteNotificationChannel(id);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createChannelWithSound(Context context, String channelId, String channelName, int importance,
      int raw) {
    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
    String soundId = String.valueOf(raw);
    Uri uri = null;
    if (soundId.trim().length() > 0) {
      uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
    }
    channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    createNotificationChannel(context, channel);
  }

  /**
   * 创建通知渠道
   *
   * @param context
   * @param channelId
   * @param channelName
   * @param importance
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
    getNotificationManager(context).createNotificationChannel(channel);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public void createNotificationChannel(Context context, NotificationChannel notificationChannel) {
    if (notificationChannel != null) {
      getNotificationManager(context).createNotificationChannel(notificationChannel);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createCustomerChannel(Context context, String channelId, String name, Uri uriSound) {
    NotificationChannel customerChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
    customerChannel.setSound(uriSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    createNotificationChannel(context, customerChannel);
  }

  /**
   * Passing null for both the sound and its attributes makes this channel silent; its importance
   * is default, not high.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createFddAliveChannel(Context context) {
    NotificationChannel aliveChannel = new NotificationChannel(CHANNEL_ALIVE, "fdd_alive", NotificationManager.IMPORTANCE_DEFAULT);
    aliveChannel.setSound(null, null);
    createNotificationChannel(context, aliveChannel);
  }

  /**
   * 通知
   *
   * @param context
   */
  public void notify(Context context, int icon, String title, String content, PendingIntent pendingIntent, Uri uri, int id) {
    // Legacy path, reached from the PayLoad overload below API 26 where no channel applies; sound,
    // priority, vibration and lights are all set on the notification itself.
    Notification.Builder builder = new Notification.Builder(context)
        .setContentTitle(title)
        .setContentText(content)
        .setContentIntent(pendingIntent)
        .setSmallIcon(icon)
        //定制提示音声（非默认蜂鸣）
        .setSound(uri, AudioManager.STREAM_NOTIFICATION)
        .setPriority(Notification.PRIORITY_MAX);
    Notification notification = builder.build();
    //显示呼吸灯
    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    //点击自动消失
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    //设置默认提醒，Notification.DEFAULT_VIBRATE震动、Notification.DEFAULT_LIGHTS灯光
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    notification.defaults |= Notification.DEFAULT_LIGHTS;

    //没有自定义提示音时使用默认声音
    if (uri == null || TextUtils.isEmpty(uri.toString())) {
      // An empty URI string counts as absent, so Uri.parse("") also falls back to DEFAULT_SOUND.
      notification.defaults |= Notification.DEFAULT_SOUND;
    }
    notification.ledARGB = Color.BLUE;
    notification.ledOnMS = 5000;
    notification.tickerText = content;
    notification.when = System.currentTimeMillis();
    // Null tag plus id: posting again with the same id replaces the earlier notification instead
    // of adding another.
    getNotificationManager(context).notify(null, id, notification);
  }

  /**
   * 创建notification，前台时调整为播放声音+弹窗
   *
   * @param context
   * @param icon
   * @param title
   * @param content
   */
  public void notify(PayLoad payLoad, Context context, int icon, String title, String content, Uri uri, int raw,
      PendingIntent pendingIntent, int id, String channelId) {
    //前台状态不发通知栏，播放声音和弹窗
    if (!ActivityStackUtil.getInstance().isAppOnForeground()) {
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
        notify(context, icon, title, content, pendingIntent, uri, id);
      } else {
        // Null or empty channelId becomes CHANNEL_NORMAL, e.g. "" turns into "normal".
        channelId = TextUtils.isEmpty(channelId) ? CHANNEL_NORMAL : channelId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
            .setContentTitle(title) //设置通知标题
            .setContentText(content) //消息内容
            .setTicker(content)
            .setContentIntent(pendingIntent) //点击通知跳转
            .setSmallIcon(icon) //设置通知小图标
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSound(uri) //8.0之后铃声在NotificationChannel中设置生效
        ;
        Notification notification = builder.build();
        getNotificationManager(context).notify(null, id, notification);
      }
    } else {
      // In the foreground, uri, icon and pendingIntent go unused; the raw resource plays through
      // MediaPlayer and title, content and payLoad go to the push window.
      playSound(context, raw);
      PushWindowUtil.getInstance().showPushWindow(title, content, payLoad);
    }
  }

  /**
   * 根据铃声资源id播放铃声
   * @param context
   * @param raw 铃声资源id
   */
  private void playSound(Context context, int raw) {
    try {
      Log.e("lw", "收到push，进入playSound播放声音");
      playNoticeSound(context, raw);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 通过拉起NotifyService服务来播放响铃
   * @param context
   * @param raw 铃声资源id
   */
  private void restartAliveService(Context context, int raw) {
    // Starts NotifySoundService by explicit class name and passes the raw resource id under the
    // extra key "extra_sound_res".
    Intent intent = new Intent();
    intent.setClassName(context, NotifySoundService.class.getName());
    intent.putExtra("extra_sound_res", raw);
    context.startService(intent);
    Log.e("lw", "收到push，拉起notifyService");
    Log.e("lw", "收到push，拉起aliveService");
  }


  /**
   * 根据资源Id，播放声音
   *
   * @param context
   * @param rawId
   */
  private void playNoticeSound(Context context, int rawId) {
    // Stops any sound still playing, then builds a fresh player on the raw resource's descriptor;
    // the offset and length are needed because a raw resource sits inside the package file rather
    // than in a file of its own.
    Log.e(TAG, "开始播放通知提示音");
    try {
      stopPlay();

      mMediaPlayer = new MediaPlayer();
      AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(rawId);
      try {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests transient, duckable focus on the music stream with no listener, so other audio
        // may lower its volume while this sound plays.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        mMediaPlayer.setDataSource(
            assetFileDescriptor.getFileDescriptor(),
            assetFileDescriptor.getStartOffset(),
            assetFileDescriptor.getLength());

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(false);
        // prepare is synchronous and blocks the calling thread until the player is ready;
        // setLooping(false) makes the sound play once.
        mMediaPlayer.prepare();
        mMediaPlayer.start();
        assetFileDescriptor.close();
      } catch (IOException e) {
        // On an I/O failure the field is cleared, so stopPlay has no player to act on next time; a
        // missing resource throws from openRawResourceFd and reaches the outer catch instead.
        mMediaPlayer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Last player created by playNoticeSound, kept across calls so the next sound can stop this one
   * first.
   */
  MediaPlayer mMediaPlayer;

  private void stopPlay() {
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      Log.e("lw", "停止播放通知提示音");
      mMediaPlayer.stop();
    }
  }
}
