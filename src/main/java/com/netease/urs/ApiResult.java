/*
 * Holds the outcome of an API call: a code, message, payload and an optional exception, set
 * through setters that each return the same instance so calls can be chained. Readers get the
 * payload as text through getData, and use isEncrypted to learn whether that text comes with a
 * wrapped key and IV that must be used to decrypt it first.
 */
package com.netease.urs;

import android.text.TextUtils;

import com.netease.urs.err.ErrorStyle;
import com.netease.urs.err.URSException;
import com.netease.urs.utils.GsonHelper;

public class ApiResult {

    private String code;
    private String message;
    private String detail;
    private Object data;
    private URSException exception;
    private String encryptKey;
    private String encryptIv;
    private ErrorStyle errorInfo;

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
     * An empty string counts as absent, so this is true only when at least one of code or message
     * has characters.
     */
    public boolean hasCodeOrMessage() {
        return !TextUtils.isEmpty(code) || !TextUtils.isEmpty(message);
    }

    /**
     * The data as text: a string as sent, anything else as its JSON.
     */
    public String getData() {
        // Null passes through as null, and a String is returned unchanged, so text that is already
        // JSON is not serialized a second time; any other object, such as a map, is turned into
        // JSON by Gson.
        if (data == null || data instanceof String) {
            return (String) data;
        }
        return GsonHelper.INSTANCE.objectToJson(data);
    }

    /**
     * True when the data comes SM4-encrypted, with its key and IV wrapped by the client key.
     */
    public boolean isEncrypted() {
        // Both parts are needed: a key without an IV, or an IV without a key, counts as not
        // encrypted.
        return !TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(encryptIv);
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getEncryptIv() {
        return encryptIv;
    }

    public ErrorStyle getErrorInfo() {
        return errorInfo;
    }
}
