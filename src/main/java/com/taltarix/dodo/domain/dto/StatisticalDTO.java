package com.taltarix.dodo.domain.dto;

import java.math.BigDecimal;

/**
 * 统计图的数据
 */
public class StatisticalDTO {

    /**
     * 一项统计：交易类型名称和它的值
     */
    public static class Data {
        private String tradeType;
        private BigDecimal value;

        public String getTradeType() {
            return tradeType;
        }

        public BigDecimal getValue() {
            return value;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public void setValue(BigDecimal value) {
            this.value = value;
        }
    }
}
