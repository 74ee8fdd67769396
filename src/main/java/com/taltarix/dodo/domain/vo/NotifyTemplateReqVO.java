/*
 * Carries a notification template to be saved: package name, template name, content and an enable
 * flag, all as strings.
 */
package com.taltarix.dodo.domain.vo;

/**
 * @Description: 通知模板请求
 */
public class NotifyTemplateReqVO {

    private String packageName;
    private String templateName;
    private String content;
    /**
     * Enable flag kept as a String rather than a boolean, so any text, including null, can be
     * stored.
     */
    private String enable;

    /**
     * The only constructor takes all four values, so no no-argument constructor exists; setters
     * can still change each field afterwards.
     */
    public NotifyTemplateReqVO(String packageName, String templateName, String content, String enable) {
        this.packageName = packageName;
        this.templateName = templateName;
        this.content = content;
        this.enable = enable;
    }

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
}
