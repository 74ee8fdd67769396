/*
 * Gives the external storage root as an absolute path and creates chains of folders. mkdirs
 * returns false both when the folder already exists and when creation fails.
 */
package com.taltarix.dodo.util;

import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean mkdirs(String path) {
        return new File(path).mkdirs();
    }
}
