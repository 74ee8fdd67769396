/*
 * Carries a trade template to be saved: package name, template name, enable flag, activity name, a
 * payment method code, a trade type code, and six TemplateControlVO entries. Its control fields
 * line up with those of QueryTradeTemplateRespVO. That response returns a stored template with its
 * ID and a payment method display name, while this request also carries a trade type.
 */
package com.taltarix.dodo.domain.vo;

/**
 * Built through the implicit no-argument constructor and filled by setters; no field is validated
 * here.
 */
public class TradeTemplateReqVO {

    private String packageName;
    private String templateName;
    /**
     * Enable flag stored as free text, so any string or null is accepted.
     */
    private String enable;

    /**
     * Activity name, free text with no check.
     */
    private String activityName;
    /**
     * Pay type code (PayTypeEnum name) and trade type code chosen for the template.
     */
    private String payType;
    /**
     * Trade type code as a string, the same way ManualPaymentReqVO keeps its trade type.
     */
    private String tradeType;
    /**
     * Each control is kept as the TemplateControlVO reference passed in, so later changes to that
     * object by the caller show here.
     */
    private TemplateControlVO amountControl;
    private TemplateControlVO amountSourceControl;
    private TemplateControlVO businessControl;
    private TemplateControlVO contentControl;
    private TemplateControlVO goodsControl;
    private TemplateControlVO paymentTimeControl;

    public String getActivityName() {
        return activityName;
    }

    public TemplateControlVO getAmountControl() {
        return amountControl;
    }

    public TemplateControlVO getAmountSourceControl() {
        return amountSourceControl;
    }

    public TemplateControlVO getBusinessControl() {
        return businessControl;
    }

    public TemplateControlVO getContentControl() {
        return contentControl;
    }

    public String getEnable() {
        return enable;
    }

    public TemplateControlVO getGoodsControl() {
        return goodsControl;
    }

    public String getPackageName() {
        return packageName;
    }

    public TemplateControlVO getPaymentTimeControl() {
        return paymentTimeControl;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAmountControl(TemplateControlVO amountControl) {
        this.amountControl = amountControl;
    }

    public void setAmountSourceControl(TemplateControlVO amountSourceControl) {
        this.amountSourceControl = amountSourceControl;
    }

    public void setBusinessControl(TemplateControlVO businessControl) {
        this.businessControl = businessControl;
    }

    public void setContentControl(TemplateControlVO contentControl) {
        this.contentControl = contentControl;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setGoodsControl(TemplateControlVO goodsControl) {
        this.goodsControl = goodsControl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setPaymentTimeControl(TemplateControlVO paymentTimeControl) {
        this.paymentTimeControl = paymentTimeControl;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
