/*
 * Returns a stored trade template: its ID, package name, template name, enable flag, payment
 * method as a code and a display name, an activity name, and six TemplateControlVO entries. The
 * six control fields share names with the six value fields of AutoPaymentReqVO other than
 * templateId (amount, amount source, business, content, goods, payment time), one control per
 * value. Every field is set through setters on the implicit no-argument constructor, and any may
 * be null.
 */
package com.taltarix.dodo.domain.vo;

public class QueryTradeTemplateRespVO {

    private Long templateTradeId;

    private String packageName;
    private String templateName;
    private String enable;
    /**
     * Payment method as a plain code string next to its display name in payTypeName; both are set
     * separately and nothing here ties one to the other.
     */
    private String payType;
    private String payTypeName;

    /**
     * Each control is a separate TemplateControlVO reference, and the getters return the stored
     * object itself, so changes made to it through a getter show here.
     */
    private TemplateControlVO amountControl;
    private TemplateControlVO amountSourceControl;
    private TemplateControlVO businessControl;
    private TemplateControlVO contentControl;
    private TemplateControlVO goodsControl;
    private TemplateControlVO paymentTimeControl;

    /**
     * Activity name string, stored with no check, as in TradeTemplateReqVO.
     */
    private String activityName;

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

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public TemplateControlVO getPaymentTimeControl() {
        return paymentTimeControl;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Long getTemplateTradeId() {
        return templateTradeId;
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

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPaymentTimeControl(TemplateControlVO paymentTimeControl) {
        this.paymentTimeControl = paymentTimeControl;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateTradeId(Long templateTradeId) {
        this.templateTradeId = templateTradeId;
    }
}
