/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  the outcome of one upload.
 */
package com.netease.cloud.nos.android.core;

public class CallRet {
    private final Object fileParam;
    private final String uploadContext;
    private final int httpCode;
    private final String callbackRetMsg;

    public CallRet(Object fileParam, String uploadContext, int httpCode, String callbackRetMsg) {
        this.fileParam = fileParam;
        this.uploadContext = uploadContext;
        this.httpCode = httpCode;
        this.callbackRetMsg = callbackRetMsg;
    }

    public Object getFileParam() {
        return fileParam;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getCallbackRetMsg() {
        return callbackRetMsg;
    }

    /** The body of the server's answer (or the failure's text). */
    public String getResponse() {
        return callbackRetMsg;
    }
}
