package com.taltarix.dodo.domain.vo;

/**
 * 服务端的统一响应：code 为 0 表示成功，否则 message 说明原因
 */
public class ResponseVO<T> {
    private Integer code;
    private String message;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code != null && code == 0;
    }
}
