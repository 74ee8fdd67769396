/*
 * Carries the input for recording a payment through an automatic-bookkeeping template: the
 * template ID plus the values read for content, amount, amount source, business, goods and payment
 * time. It is a mutable bean with the implicit no-argument constructor and paired getters and
 * setters. It does no validation, so any field, including the boxed templateId, may be null.
 */
package com.taltarix.dodo.domain.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 自动记账入参
 */
public class AutoPaymentReqVO {

    // 自动记账模板ID
    private Long templateId;
    /**
     * Free-text record for the entry, the one field here without a label; like every other field
     * it is unchecked and may be null or empty.
     */
    private String content;
    // 金额
    private BigDecimal amount;
    // 金额来源
    private String amountSource;
    // 业务名称
    private String businessName;
    // 商品名称
    private String goods;
    // 付款时间
    private Date paymentTime;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAmountSource() {
        return amountSource;
    }

    public void setAmountSource(String amountSource) {
        this.amountSource = amountSource;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public Date getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
