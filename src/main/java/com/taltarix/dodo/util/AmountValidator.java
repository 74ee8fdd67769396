package com.taltarix.dodo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示：两位小数
 */
public class AmountValidator {

    public static String format(float amount) {
        return formatAmount(new BigDecimal(Float.toString(amount)));
    }

    /**
     * A null amount shows as 0.00.
     */
    public static String formatAmount(BigDecimal amount) {
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
