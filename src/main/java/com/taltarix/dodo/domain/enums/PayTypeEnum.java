package com.taltarix.dodo.domain.enums;

/**
 * 支付方式，各自对应支付应用的包名
 */
public enum PayTypeEnum {
    WECHAT("com.tencent.mm", "微信"),
    ALIPAY("com.eg.android.AlipayGphone", "支付宝"),
    OTHER("", "其他");

    private final String packageName;
    private final String desc;

    PayTypeEnum(String packageName, String desc) {
        this.packageName = packageName;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按包名取支付方式，其他包名都是 OTHER，不返回 null
     */
    public static PayTypeEnum getByPackage(String packageName) {
        for (PayTypeEnum payType : values()) {
            if (payType != OTHER && payType.packageName.equals(packageName)) {
                return payType;
            }
        }
        return OTHER;
    }
}
