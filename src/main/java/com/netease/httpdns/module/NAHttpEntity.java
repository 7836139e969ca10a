package com.netease.httpdns.module;

/**
 * The raw answer of one HTTP request; parsing is left to the caller.
 */
public class NAHttpEntity {
    private String url;
    private String response;
    private int responseCode;
    private long requestTime;

    public NAHttpEntity(String url, String response, int responseCode) {
        this.url = url;
        this.response = response;
        this.responseCode = responseCode;
    }

    public String getUrl() {
        return url;
    }

    public String getResponse() {
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
}
