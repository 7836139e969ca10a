package com.netease.epay.lib.sentry;

import java.net.URL;
import java.util.Map;

/**
 * Where an envelope is posted and the headers it carries.
 */
public final class RequestDetails {
    private final URL url;
    private final Map<String, String> headers;

    public RequestDetails(URL url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public URL getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
