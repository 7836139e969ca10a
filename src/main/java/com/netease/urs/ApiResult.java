package com.netease.urs;

import android.text.TextUtils;

import com.netease.urs.err.URSException;

/**
 * Setters return this so calls can be chained. detail has no setter here.
 */
public class ApiResult {

    private String code;
    private String message;
    private String detail;
    private Object data;
    private URSException exception;

    public ApiResult setException(URSException exception) {
        this.exception = exception;
        return this;
    }

    public ApiResult setData(Object data) {
        this.data = data;
        return this;
    }

    public ApiResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public URSException getException() {
        return exception;
    }

    public ApiResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * True when either code or message is non-empty. Both null or "" gives false.
     */
    public boolean hasCodeOrMessage() {
        return !TextUtils.isEmpty(code) || !TextUtils.isEmpty(message);
    }
}
