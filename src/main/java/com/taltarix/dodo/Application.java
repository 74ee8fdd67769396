package com.taltarix.dodo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import com.taltarix.dodo.crash.CrashHandler;
import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;
import com.taltarix.dodo.util.PreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class Application extends android.app.Application {
    /**
     * Holds the Application itself, which lives as long as the process, so the static reference is
     * suppressed in lint.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * While this is false, the custom crash handler below is never installed.
     */
    public static final Boolean crashHandlerEnabled = false;

    /**
     * Read once at startup; code that logs in or out must update this field for later requests to
     * see it.
     */
    public static String token;

    /**
     * True during the app's first launch: read before the stored flag is cleared.
     */
    public static Boolean firstOpen;

    public static Typeface fontTypeface;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化字体
     */
    private void initTypeface() {
        // Loaded once per process and shared through the static field.
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/JINGDIANZONG.TTF");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Crash reporting is set up before anything else in onCreate can fail.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        if (crashHandlerEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        initTypeface();

        // Runs on every launch, so the stored flag is false after the first start.
        firstOpen = (Boolean) PreferenceUtils.get(this, SharedPreferenceEnum.FIRST_OPEN);
        PreferenceUtils.put(appContext, SharedPreferenceEnum.FIRST_OPEN, false);
        token = (String) PreferenceUtils.get(this, SharedPreferenceEnum.TOKEN);
    }
}
