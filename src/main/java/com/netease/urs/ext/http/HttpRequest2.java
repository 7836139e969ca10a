package com.netease.urs.ext.http;

import android.net.Uri;

import com.netease.urs.HttpInterceptorChain;
import com.netease.urs.modules.calculationverification.PuzzleResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One URS request: a path on the configured host (or a full url), its parameters, headers and the
 * codes that count as success. Built with the chained setters, ended by post() or build().
 */
public class HttpRequest2 {

    private String path;
    private Uri uri;
    private String method = "GET";
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> queryParams = new LinkedHashMap<>();
    private final Map<String, Object> headers = new LinkedHashMap<>();
    private final Map<String, Object> extras = new LinkedHashMap<>();
    private int[] successCodes;
    private boolean queryParamsOnly;
    private boolean withAuth = true;
    private boolean secure = true;
    private boolean encrypt = true;
    private PuzzleResult puzzleResult;
    private HttpInterceptorChain client;

    public HttpRequest2 path(String path) {
        this.path = path;
        return this;
    }

    public HttpRequest2 url(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** A full url, or a path on the configured host. */
    public HttpRequest2 url(String url) {
        if (url != null && url.startsWith("/")) {
            return path(url);
        }
        return url(url == null ? null : Uri.parse(url));
    }

    public HttpRequest2 param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest2 params(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /** A parameter sent in the url: the request's parameters then all go in the url. */
    public HttpRequest2 query(String key, Object value) {
        queryParamsOnly = true;
        return param(key, value);
    }

    /** A parameter added to the url beside the body's parameters. */
    public HttpRequest2 queryParam(String key, Object value) {
        queryParams.put(key, value);
        return this;
    }

    public HttpRequest2 header(String key, Object value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest2 addExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public HttpRequest2 successCodes(int[] codes) {
        this.successCodes = codes;
        return this;
    }

    public HttpRequest2 acceptCodes(int[] codes) {
        return successCodes(codes);
    }

    public HttpRequest2 withAuth(boolean withAuth) {
        this.withAuth = withAuth;
        return this;
    }

    public HttpRequest2 secure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public HttpRequest2 encrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public HttpRequest2 post() {
        method = "POST";
        return build();
    }

    public HttpRequest2 build() {
        return this;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The url with the query parameters added, as it goes out. */
    public String getFullUrl() {
        if (uri == null) {
            return path;
        }
        if (queryParams.isEmpty()) {
            return uri.toString();
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        return builder.build().toString();
    }

    /** The api the request calls, the key a puzzle is asked for. */
    public String getTag() {
        return path != null ? path : (uri == null ? null : uri.getPath());
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public int[] getSuccessCodes() {
        return successCodes;
    }

    public boolean isQueryParams() {
        return queryParamsOnly || !"POST".equals(method);
    }

    public boolean hasBody() {
        return "POST".equals(method) && !queryParamsOnly;
    }

    public boolean isWithAuth() {
        return withAuth;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public PuzzleResult getPuzzleResult() {
        return puzzleResult;
    }

    public void setPuzzleResult(PuzzleResult puzzleResult) {
        this.puzzleResult = puzzleResult;
    }

    public HttpInterceptorChain getClient() {
        return client;
    }

    public void setClient(HttpInterceptorChain client) {
        this.client = client;
    }
}
