/*
 * Builds a device identifier by joining seven Build fields and hashing the UTF-8 bytes into a
 * name-based UUID, so the same field values always give the same id string.
 */
package com.taltarix.dodo.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备的固定标识：由设备的出厂信息算出，同一台设备每次都相同
     */
    public static String getDeviceId() {
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(hardware.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
