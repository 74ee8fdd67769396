/*
 * Carries a hand-entered bookkeeping record: trade type, amount, creation time, note, payment
 * method, business, goods name and amount source. Unlike AutoPaymentReqVO it names no template and
 * holds its own creation time. It types the payment method as PayTypeEnum, so only that enum's
 * constants or null can be set.
 */
package com.taltarix.dodo.domain.vo;

import com.taltarix.dodo.domain.enums.PayTypeEnum;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain mutable bean with the implicit no-argument constructor; no field is checked, so a null
 * amount or trade type reaches whoever reads it.
 */
public class ManualPaymentReqVO {

    // 交易类型
    private String tradeType;
    // 金额
    private BigDecimal amount;
    // 创建时间
    private Date createTime;
    // 额外记录
    private String content;
    // 支付方式
    private PayTypeEnum payType;
    // 业务名称
    private String businessName;
    // 商品名称
    private String goodsName;
    // 金额来源
    private String amountSource;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returns the enum constant itself; converting it to a code or display text is left to the
     * reader.
     */
    public PayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
