package com.taltarix.dodo.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.taltarix.dodo.component.activity.CrashLogActivity;
import com.taltarix.dodo.util.AppSettingsUtil;

/**
 * 应用UncaughtException捕获
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler  {
    /**
     * Used to start the crash page, so it must still be valid when the crash happens.
     */
    private Context context;

    private String TAG = "---CrashUtil---";

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Cleanup runs before the crash page starts and the process exits.
        Log.e(TAG, "uncaughtException...", e);
        AppSettingsUtil.cleanUp();

        // 跳转错误页面
        Intent intent = new Intent(context, CrashLogActivity.class);
        // Needed when the context is not an Activity, such as the Application passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Throwable is Serializable, so the whole exception goes to the crash page.
        bundle.putSerializable("exception", e);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Ends the process right after asking for the crash page.
        System.exit(0);
    }
}
