/*
 * Returns figures by trade type for a period from start to end: a list of Data entries, each with
 * a trade type code, an amount and a count.
 */
package com.taltarix.dodo.domain.vo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 交易类型统计
 */
public class StatisticsTradeTypeRespVO {

    public static class Data {
        private String tradeTypeCode;
        private BigDecimal amount;
        /**
         * Count is a boxed Integer, so it may be null when not set, and unboxing it then throws
         * NullPointerException.
         */
        private Integer count;

        public BigDecimal getAmount() {
            return amount;
        }

        public Integer getCount() {
            return count;
        }

        public String getTradeTypeCode() {
            return tradeTypeCode;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setTradeTypeCode(String tradeTypeCode) {
            this.tradeTypeCode = tradeTypeCode;
        }
    }

    private Date start;
    private Date end;
    private List<Data> data;

    public StatisticsTradeTypeRespVO() {
    }

    /**
     * Keeps the given list reference, not a copy; the no-argument constructor leaves all three
     * fields null.
     */
    public StatisticsTradeTypeRespVO(Date start, Date end, List<Data> data) {
        this.start = start;
        this.end = end;
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public Date getEnd() {
        return end;
    }

    public Date getStart() {
        return start;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
