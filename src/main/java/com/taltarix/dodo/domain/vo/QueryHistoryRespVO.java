/*
 * Returns one ledger history entry to a client: its ID, trade type as code, name and icon, flow
 * direction as code and name, amount, creation time, note, information source, payment method as
 * code and name, business, goods name and amount source. Several concepts come as a code and a
 * display name side by side, so the reader gets both without another lookup. Nothing here keeps
 * such a pair consistent, so whoever fills the object must set both. It implements Serializable,
 * and every field type it uses (Long, String, BigDecimal, Date) is itself serializable, so
 * instances can be written with Java serialization as they stand.
 */
package com.taltarix.dodo.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 查询历史响应
 */
public class QueryHistoryRespVO implements Serializable {

    // 历史ID
    private Long historyId;
    // 交易类型
    private String tradeTypeCode;
    // 交易类型
    private String tradeTypeName;
    // 交易类型图标
    private String tradeTypeIcon;
    // 流向
    private String towardCode;
    // 流向
    private String towardName;
    // 金额
    private BigDecimal amount;
    // 创建时间
    private Date createTime;
    // 额外记录
    private String content;
    // 信息来源
    private String saveMethod;
    // 支付方式
    private String payTypeCode;
    // 支付方式
    private String payTypeName;
    // 业务名称
    private String businessName;
    // 商品名称
    private String goodsName;
    // 金额来源
    private String amountSource;

    /**
     * Amount as BigDecimal, so its scale is whatever the setter received; 12.5 and 12.50 are
     * unequal under equals even though compareTo returns 0.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountSource() {
        return amountSource;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through the caller also changes
     * this object.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getHistoryId() {
        return historyId;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getSaveMethod() {
        return saveMethod;
    }

    public String getTowardCode() {
        return towardCode;
    }

    public String getTowardName() {
        return towardName;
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

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountSource(String amountSource) {
        this.amountSource = amountSource;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHistoryId(Long historyId) {
        this.historyId = historyId;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setSaveMethod(String saveMethod) {
        this.saveMethod = saveMethod;
    }

    public void setTowardCode(String towardCode) {
        this.towardCode = towardCode;
    }

    public void setTowardName(String towardName) {
        this.towardName = towardName;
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
}
