package com.taltarix.dodo.domain.enums;

/**
 * 模板控件的标签
 */
public enum ControlUILabelEnum {
    AMOUNT,
    AMOUNT_FROM,
    BUSINESS,
    GOODS,
    CONTENT,
    PAYMENT_TIME
}
