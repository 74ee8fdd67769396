package com.taltarix.dodo.component.receiver;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.taltarix.dodo.component.view.ToastHelper;

/**
 * 设备管理器
 */
public class DeviceAdminManager {
    /**
     * Created lazily once. The Context from the first getInstance call is kept for the life of the
     * process, and later contexts are ignored.
     */
    private static DeviceAdminManager instance;

    private Context                context;
    private DevicePolicyManager    devicePolicyManager;
    private ComponentName          adminComponent;

    private DeviceAdminManager(Context context) {
        this.context = context;
        this.devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(context, DeviceReceiver.class);
    }

    public static DeviceAdminManager getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (null == instance) {
            synchronized (DeviceAdminManager.class) {
                if (null == instance) {
                    instance = new DeviceAdminManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the system screen where the user can enable DeviceReceiver as device admin. Nothing
     * changes until the user accepts there.
     */
    public void requestActivation() {
        ToastHelper.show(context, "激活");
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        /* 必须字段 */
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        /* 自定义字段 */
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "钱多多不会记录任何用户信息，如果你通过其他方式可以保证[钱多多]后台运行，该权限可不用激活");
        context.startActivity(intent);
    }


    public void removeAdmin() {
        // Drops admin rights for the same DeviceReceiver component that was requested.
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }

}
