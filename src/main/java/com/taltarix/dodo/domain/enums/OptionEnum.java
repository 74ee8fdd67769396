package com.taltarix.dodo.domain.enums;

/**
 * 是否选项，模板的启用标记
 */
public enum OptionEnum {
    YES("YES"),
    NO("NO");

    private final String code;

    OptionEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
