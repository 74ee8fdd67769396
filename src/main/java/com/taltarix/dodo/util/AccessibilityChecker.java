package com.taltarix.dodo.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.taltarix.dodo.component.service.ListenPayService;
import com.taltarix.dodo.component.view.ToastHelper;

/**
 * 无障碍服务检查
 */
public class AccessibilityChecker {

    /**
     * True when the system's enabled accessibility services hold the given service class.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, String serviceName) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String service : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(service);
            if (component != null && component.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 事件所在窗口是 Activity 时返回它的类名，否则返回空串
     */
    public static String getActivityName(Context context, AccessibilityEvent event) {
        if (event.getPackageName() == null || event.getClassName() == null) {
            return "";
        }
        ComponentName component = new ComponentName(event.getPackageName().toString(),
                event.getClassName().toString());
        try {
            return context.getPackageManager().getActivityInfo(component, 0).name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 无障碍服务未开启时，提示用户到无障碍设置中开启
     */
    public static void check(Context context) {
        if (isAccessibilityServiceEnabled(context, ListenPayService.class.getCanonicalName())) {
            ToastHelper.show(context, "无障碍服务已开启");
            return;
        }
        ToastHelper.show(context, "请在无障碍设置中开启自动记账服务");
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
