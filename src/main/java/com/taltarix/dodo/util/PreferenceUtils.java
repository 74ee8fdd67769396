/*
 * Stores and reads settings keyed by SharedPreferenceEnum in one private preferences file. put
 * picks the typed setter from the value's runtime class, and get falls back to the item's default.
 */
package com.taltarix.dodo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;

/**
 * 按 SharedPreferenceEnum 存取本地设置
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "dodo";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, SharedPreferenceEnum item, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(item.getKey(), (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(item.getKey(), (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(item.getKey(), (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(item.getKey(), (Float) value);
        } else {
            // Any other type is kept as its toString: a Double 1.5 comes back from get as the
            // String "1.5". A null value makes putString drop the key, so a later get returns the
            // default.
            editor.putString(item.getKey(), value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply();
    }

    /**
     * 返回保存的值，没有保存过时返回该项的默认值
     */
    public static Object get(Context context, SharedPreferenceEnum item) {
        Object value = preferences(context).getAll().get(item.getKey());
        return value != null ? value : item.getDefaultValue();
    }
}
