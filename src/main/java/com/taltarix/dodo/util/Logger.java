/*
 * Sends each message to the Android log under one tag and appends it, with a timestamp and a
 * level, to a file per day in the log folder. Both error-level overloads write at ERROR, and the
 * one taking a throwable also writes the stack trace.
 */
package com.taltarix.dodo.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 日志：写到 Android 日志，并追加到 SplashActivity 准备好的 <storage>/dodo/log 目录
 */
public class Logger {
    private static final String TAG = "dodo";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(message));
        write("DEBUG", message, null);
    }

    public static void log(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
        write("ERROR", message, throwable);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
        write("INFO", message, null);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
        write("ERROR", message, null);
    }

    /**
     * Skipped while the log folder does not exist yet.
     */
    private static synchronized void write(String level, String message, Throwable throwable) {
        // The method is synchronized so that lines from concurrent threads do not interleave in
        // the day's file.
        File dir = new File(StorageUtils.getStoragePath() + "/dodo/log");
        if (!dir.isDirectory()) {
            return;
        }
        // One Date gives both the file name and the line timestamp, so a line never lands in the
        // file of another day.
        Date now = DateUtils.now();
        File file = new File(dir, DateUtils.format(now, "yyyy-MM-dd") + ".log");
        // FileWriter in append mode creates the file on the day's first line. A write failure goes
        // only to the Android log.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(DateUtils.format(now, "yyyy-MM-dd HH:mm:ss") + " " + level + " " + message);
            if (throwable != null) {
                throwable.printStackTrace(writer);
            }
        } catch (IOException e) {
            Log.e(TAG, "写日志失败", e);
        }
    }
}
