package com.taltarix.dodo.component.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理器的接收者，由 DeviceAdminManager 请求激活
 */
public class DeviceReceiver extends DeviceAdminReceiver {
}
