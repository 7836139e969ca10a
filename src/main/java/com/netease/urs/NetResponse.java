package com.netease.urs;

import com.netease.urs.ext.http.HttpRequest2;

import java.io.InputStream;

/**
 * The answer to one HttpRequest2: the stream the server sent, then the body and code that
 * ApiResponseInterceptor reads from it.
 */
public class NetResponse {
    private final HttpRequest2 request;
    private final InputStream inputStream;
    private String body;
    private int code;

    public NetResponse(HttpRequest2 request, InputStream inputStream) {
        this.request = request;
        this.inputStream = inputStream;
    }

    public HttpRequest2 getRequest() {
        return request;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
