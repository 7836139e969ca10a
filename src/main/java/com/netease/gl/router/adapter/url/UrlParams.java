package com.netease.gl.router.adapter.url;

/**
 * A url to route, and the url it came from as the page had it.
 */
public class UrlParams {

    private final String url;

    private final String originUrl;

    public UrlParams(String url, String originUrl) {
        this.url = url;
        this.originUrl = originUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
