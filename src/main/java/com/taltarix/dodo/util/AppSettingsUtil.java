/*
 * Clears every notification this app has posted, getting the notification service through the
 * application-wide context so it can be called without an activity.
 */
package com.taltarix.dodo.util;

import android.app.NotificationManager;
import android.content.Context;

import com.taltarix.dodo.Application;

/**
 * 应用退出前的清理
 */
public class AppSettingsUtil {

    /**
     * Removes the app's notifications, the ongoing service one included, so none outlives the
     * process.
     */
    public static void cleanUp() {
        NotificationManager manager = (NotificationManager) Application.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and then there is nothing to cancel.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
