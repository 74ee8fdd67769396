/*
 * Returns one trade type: code, name, icon and direction, all strings, with a toString that prints
 * every field.
 */
package com.taltarix.dodo.domain.vo;

/**
 * @Description: 查询交易类型响应
 */
public class QueryTradeTypeRespVO {


    private String tradeTypeCode;
    private String tradeTypeName;
    private String tradeTypeIcon;
    /**
     * Direction as a single plain string; QueryHistoryRespVO carries the same idea split into
     * towardCode and towardName.
     */
    private String toward;

    public String getToward() {
        return toward;
    }

    public String getTradeTypeCode() {
        return tradeTypeCode;
    }

    public String getTradeTypeIcon() {
        return tradeTypeIcon;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public void setTradeTypeCode(String tradeTypeCode) {
        this.tradeTypeCode = tradeTypeCode;
    }

    public void setTradeTypeIcon(String tradeTypeIcon) {
        this.tradeTypeIcon = tradeTypeIcon;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation with each value in single quotes; a type with code
        // "FOOD" and null name, icon and direction prints as
        // QueryTradeTypeRespVO{tradeTypeCode='FOOD', tradeTypeName='null', tradeTypeIcon='null',
        // toward='null'}.
        return "QueryTradeTypeRespVO{" +
                "tradeTypeCode='" + tradeTypeCode + '\'' +
                ", tradeTypeName='" + tradeTypeName + '\'' +
                ", tradeTypeIcon='" + tradeTypeIcon + '\'' +
                ", toward='" + toward + '\'' +
                '}';
    }
}
