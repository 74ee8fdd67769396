/*
 * Posts the app's two kinds of notification through one cached NotificationBuilder per Context.
 * The service status notification is persistent and always uses id 0. Each message notification
 * gets a fresh, increasing id, so messages stack. Both kinds re-set every field they rely on
 * before calling notify, because the shared builder keeps whatever the previous call left.
 */
package com.taltarix.dodo.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.util.AccessibilityChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
    /**
     * One builder per Context, kept for the life of the process. Its settings carry into later
     * notifications from the same context, so a message clears the service notification's ongoing,
     * flags and content intent, and each sets its own priority.
     */
    private static final Map<Context, NotificationBuilder> notifiers = new HashMap<Context, NotificationBuilder>();
    /**
     * Starts at 1 so that message ids stay clear of 0, the id of the service notification, and a
     * message does not replace it.
     */
    private static final AtomicInteger notificationId = new AtomicInteger(1);

    /**
     * Context uses identity equality, so each distinct Context object, such as each Activity
     * instance, gets its own builder and keeps it.
     */
    public static NotificationBuilder getNotifier(Context context) {
        if (!notifiers.containsKey(context)) {
            notifiers.put(context, new NotificationBuilder(context));
        }
        return notifiers.get(context);
    }

    /**
     * Uses the application context, so it shares one builder with any other caller that passes
     * that same context.
     */
    public static void showDefaultNotification() {
        Context context = Application.getAppContext();
        showServiceNotification(context);
    }

    public static void showNotification(Context context, String msg) {
        NotificationBuilder builder = NotificationHelper.getNotifier(context);
        builder.setOngoing(false);
        builder.setContentIntent(null);
        // Called with no arguments, this stores an empty array, which notify treats as no extra
        // flags, clearing the FLAG_ONGOING_EVENT left by the service notification.
        builder.setFlags();
        builder.setTicker(builder.getString(R.string.prompt_notification_ticker));
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setVibrate(new long[]{0, 500, 1000, 1500});
        builder.notify(notificationId.getAndIncrement(), context.getString(R.string.app_name), msg, R.mipmap.ic_launcher);
    }

    public static void showServiceNotification(Context context) {
        final NotificationBuilder builder = NotificationHelper.getNotifier(context);

        boolean running = AccessibilityChecker.isAccessibilityServiceEnabled(context, ListenPayService.class.getCanonicalName());

        String content = "无障碍：" + (running ? "启用" : "关闭");

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        notificationIntent.putExtra("what", 3);
        // Request code 3 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 3,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setOngoing(true);
        builder.setContentIntent(contentIntent);
        builder.setTicker(context.getString(R.string.main_notification_ticker));
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setVibrate(new long[]{0, 500, 1000, 1500});
        builder.setFlags(Notification.FLAG_ONGOING_EVENT);
        builder.setPriority(Notification.PRIORITY_MAX);
        // The fixed id 0 means each call updates the one status notification in place.
        builder.notify(0, context.getString(R.string.app_name), content, R.mipmap.ic_launcher);
    }
}
