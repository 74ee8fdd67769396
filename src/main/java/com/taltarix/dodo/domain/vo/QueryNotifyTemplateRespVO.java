/*
 * Returns a stored notification template: the same package name, template name, content and enable
 * flag as NotifyTemplateReqVO, plus the ID of the stored record. Unlike that request it has only
 * the implicit no-argument constructor, so it is filled field by field through setters.
 */
package com.taltarix.dodo.domain.vo;

/**
 * @Description: 查询通知模板响应
 */
public class QueryNotifyTemplateRespVO {

    /**
     * Boxed Long ID, null until set.
     */
    private Long templateNotifyId;

    private String packageName;
    private String templateName;
    private String content;
    private String enable;

    public String getContent() {
        return content;
    }

    public String getEnable() {
        return enable;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Long getTemplateNotifyId() {
        return templateNotifyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateNotifyId(Long templateNotifyId) {
        this.templateNotifyId = templateNotifyId;
    }
}
