package com.taltarix.dodo.domain.dto;

import android.graphics.Rect;

import java.util.Objects;

/**
 * 窗口中的一个控件：资源ID、文字和屏幕上的位置
 */
public class ControlInfoDTO {
    private String resourceId;
    private String text;
    private Rect bound;

    public ControlInfoDTO(String resourceId, String text) {
        this.resourceId = resourceId;
        this.text = text;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getText() {
        return text;
    }

    public Rect getBound() {
        return bound;
    }

    public void setBound(Rect bound) {
        this.bound = bound;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ControlInfoDTO)) {
            return false;
        }
        ControlInfoDTO that = (ControlInfoDTO) o;
        return Objects.equals(resourceId, that.resourceId)
                && Objects.equals(text, that.text)
                && Objects.equals(bound, that.bound);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resourceId, text, bound);
    }
}
