/*
 * Describes one control of a template: a resource ID and four integer bounds named left, top,
 * bottom and right, with plain accessors.
 */
package com.taltarix.dodo.domain.vo;

public class TemplateControlVO {
    private String resourceId;
    /**
     * Bounds are boxed Integers, so each can be null, and nothing checks that left is at most
     * right or that top is at most bottom.
     */
    private Integer boundLeft;
    private Integer boundTop;
    private Integer boundBottom;
    private Integer boundRight;

    public Integer getBoundBottom() {
        return boundBottom;
    }

    public Integer getBoundLeft() {
        return boundLeft;
    }

    public Integer getBoundRight() {
        return boundRight;
    }

    public Integer getBoundTop() {
        return boundTop;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setBoundBottom(Integer boundBottom) {
        this.boundBottom = boundBottom;
    }

    public void setBoundLeft(Integer boundLeft) {
        this.boundLeft = boundLeft;
    }

    public void setBoundRight(Integer boundRight) {
        this.boundRight = boundRight;
    }

    public void setBoundTop(Integer boundTop) {
        this.boundTop = boundTop;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
