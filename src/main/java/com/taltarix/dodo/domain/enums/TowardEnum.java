package com.taltarix.dodo.domain.enums;

/**
 * 收支方向
 */
public enum TowardEnum {
    EXPENDITURE("支出", "-"),
    INCOME("收入", "+"),
    UNKNOWN("未知", "");

    private final String show;
    private final String symbol;

    TowardEnum(String show, String symbol) {
        this.show = show;
        this.symbol = symbol;
    }

    public String getShow() {
        return show;
    }

    /**
     * 按流向编码取符号，未知的编码没有符号
     */
    public static String getSymbolByName(String name) {
        for (TowardEnum toward : values()) {
            if (toward.name().equals(name)) {
                return toward.symbol;
            }
        }
        return "";
    }
}
