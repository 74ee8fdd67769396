package com.taltarix.dodo.domain.enums;

/**
 * 本地存储的键与默认值
 */
public enum SharedPreferenceEnum {
    FIRST_OPEN("first_open", true),
    TOKEN("token", "");

    private final String key;
    private final Object defaultValue;

    SharedPreferenceEnum(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
