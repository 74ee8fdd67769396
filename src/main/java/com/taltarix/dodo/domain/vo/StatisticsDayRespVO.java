/*
 * Returns amounts grouped by date for a period from start to end, split into three lists:
 * expenditure, income and unknown. Each list holds nested Data entries, each with a date, a date
 * label, a detail title and value, and an amount. It can be built empty and filled by setters, or
 * in one call through the five-argument constructor.
 */
package com.taltarix.dodo.domain.vo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class StatisticsDayRespVO {

    /**
     * Static nested type, so entries are created without an outer StatisticsDayRespVO; outside
     * this class it is referred to as StatisticsDayRespVO.Data.
     */
    public static class Data {
        private String dateLabel;
        private Date date;
        private String detailTitle;
        private String detailValue;
        private BigDecimal amount;

        public BigDecimal getAmount() {
            return amount;
        }

        public Date getDate() {
            return date;
        }

        public String getDateLabel() {
            return dateLabel;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public String getDetailValue() {
            return detailValue;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setDateLabel(String dateLabel) {
            this.dateLabel = dateLabel;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }

        public void setDetailValue(String detailValue) {
            this.detailValue = detailValue;
        }
    }

    private Date start;
    private Date end;
    private List<Data> expenditure;
    private List<Data> income;
    private List<Data> unknown;

    public StatisticsDayRespVO() {

    }

    /**
     * Stores the given Date and List references as they are, without copies, so later changes to
     * those lists by the caller show in this object; null lists are stored as null.
     */
    public StatisticsDayRespVO(Date start, Date end, List<Data> expenditure, List<Data> income, List<Data> unknown) {
        this.start = start;
        this.end = end;
        this.expenditure = expenditure;
        this.income = income;
        this.unknown = unknown;
    }

    public Date getEnd() {
        return end;
    }

    public List<Data> getExpenditure() {
        return expenditure;
    }

    public List<Data> getIncome() {
        return income;
    }

    public Date getStart() {
        return start;
    }

    public List<Data> getUnknown() {
        return unknown;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setExpenditure(List<Data> expenditure) {
        this.expenditure = expenditure;
    }

    public void setIncome(List<Data> income) {
        this.income = income;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setUnknown(List<Data> unknown) {
        this.unknown = unknown;
    }
}
