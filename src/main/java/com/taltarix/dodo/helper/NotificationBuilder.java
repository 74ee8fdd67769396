/*
 * Wraps a Context and keeps notification settings in fields, set through chained setters, until
 * notify turns them into a platform notification and posts it. notify chooses the builder by API
 * level. On Android 8.0 and later it uses the framework Notification.Builder bound to the
 * "default" channel that the constructor registers. Below 8.0 it uses NotificationCompat.Builder.
 * Extra flags are OR-ed into the built notification before it goes to the lazily fetched
 * NotificationManager. Settings are not reset after posting, so they carry into later notify calls
 * on the same instance.
 */
package com.taltarix.dodo.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * Holds notification settings between notify calls. Fields left at 0, null or empty are not
 * applied to the built notification. On Android 8.0 and later, each new instance creates the
 * channel.
 */
public class NotificationBuilder extends ContextWrapper {

    /**
     * Fetched on first use by getNotificationManager. On 8.0 and later that first use happens
     * during construction, through createChannel.
     */
    private NotificationManager manager;
    private boolean autoCancel = false;
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent contentIntent = null;
    private String ticker = "";
    /**
     * 0 equals Notification.PRIORITY_DEFAULT, so an instance that never calls setPriority posts at
     * default priority.
     */
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    private long[] vibrate = null;
    private int[] flags;

    public NotificationBuilder(Context base) {
        super(base);
        // 8.0 创建一个通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run before the first notify on 8.0 and later, because a notification posted to
            // a channel id that was never created is not shown.
            createChannel();
        }
    }

    /**
     * Notification.Priority_XX 设置重要性
     *
     * @param priority
     * @return
     */
    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 设置点击意图
     *
     * @param contentIntent
     * @return
     */
    public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    // 设置 sound 的URI
    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    // 设置 Ticker 摘要
    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    /**
     * 是否是常驻的消息
     *
     * @param isOngoing
     * @return
     */
    public NotificationBuilder setOngoing(boolean isOngoing) {
        ongoing = isOngoing;
        return this;
    }

    /**
     * setFlags
     *
     * @param flags
     * @return
     */
    public NotificationBuilder setFlags(int... flags) {
        // Stored as given and OR-ed into the notification in notify. Null or empty means no extra
        // flags.
        this.flags = flags;
        return this;
    }

    /**
     * 设置震动时间
     *
     * @param vibrate
     * @return
     */
    public NotificationBuilder setVibrate(long[] vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /**
     * 8，0以后版本 采用新的api Notification.Builder(content, channelId).build()
     * 低于8，0 采用兼容包 NotificationCompat.Builder
     *
     * @param icon
     * @param title
     * @param text
     */
    public void notify(final int id, final String title, final String text, final int icon) {
        Notification notification;
        // Both paths apply the same stored settings. Only the builder class and the way the
        // channel is tied in differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = buildNotification(title, text, icon).build();
        } else {
            notification = buildCompatNotification(title, text, icon).build();
        }
        // Flags are OR-ed in after build, so they add to the bits the builder already set. For
        // example, FLAG_ONGOING_EVENT together with setOngoing(true) sets the same bit twice with
        // no other effect.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }

        // Posting again with an id that is still on screen replaces that notification instead of
        // adding another.
        getNotificationManager().notify(id, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification.Builder buildNotification(String title, String text, int icon) {
        // The "default" channel id must match the one registered in createChannel. On 8.0 and
        // later the channel's importance decides how the notification alerts, so the priority
        // passed here does not raise or lower it.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), "default")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(autoCancel);
        if (null != remoteViews) {
            builder.setContent(remoteViews);
        }
        if (null != contentIntent) {
            builder.setContentIntent(contentIntent);
        }
        if (null != ticker && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0L) {
            builder.setWhen(when);
        }
        if (null != sound) {
            // 通知的声音
            builder.setSound(sound);
        }
        if (defaults != 0) {
            // 设置默认的三色灯与振动器(若要自定义需要权限android.permission.VIBRATE)
            builder.setDefaults(defaults);
        }
        // 通知振动(android.permission.VIBRATE)
        if (null != vibrate) {
            builder.setVibrate(vibrate);
        }
        return builder;
    }

    /**
     * notify only calls this below Android 8.0, where the constructor without a channel id is
     * used.
     */
    private NotificationCompat.Builder buildCompatNotification(String title, String text, int icon) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "default");
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            // Starts from PRIORITY_DEFAULT, which the stored priority set a few lines below then
            // replaces.
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(icon);
        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);
        if (null != remoteViews) {
            builder.setContent(remoteViews);
        }
        if (null != contentIntent) {
            builder.setContentIntent(contentIntent);
        }
        if (null != ticker && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0L) {
            builder.setWhen(when);
        }
        if (null != sound) {
            // 通知的声音
            builder.setSound(sound);
        }
        if (defaults != 0) {
            // 设置默认的三色灯与振动器(若要自定义需要权限android.permission.VIBRATE)
            builder.setDefaults(defaults);
        }
        if (null != vibrate) {
            builder.setVibrate(vibrate);
        }
        builder.setAutoCancel(autoCancel);
        return builder;
    }

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // IMPORTANCE_HIGH lets notifications in this channel make sound and appear as heads-up
        // notifications.
        NotificationChannel channel = new NotificationChannel("default", "Default_Channel", NotificationManager.IMPORTANCE_HIGH);
        //是否绕过请勿打扰模式
        channel.canBypassDnd();
        //闪光
        channel.enableLights(true);
        //锁屏不显示通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        //桌面launcher消息角标
        channel.canShowBadge();
        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);
        //可以设置与其他的渠道具有不同的震动节奏
        channel.setVibrationPattern(new long[]{100, 100, 200});
        //是否会有灯光
        channel.shouldShowLights();
        // Once a channel with this id exists, calling this again does not change its importance,
        // lights or vibration. Edits to these settings take effect only on a device where the
        // channel does not exist yet.
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Caches the system service on the first call, and later calls return the same manager.
     */
    public NotificationManager getNotificationManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
