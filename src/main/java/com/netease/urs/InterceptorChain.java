package com.netease.urs;

import com.netease.urs.ext.http.HttpRequest2;

import java.util.List;

/**
 * The interceptors after the current one, with the request as it reaches it.
 */
public class InterceptorChain {
    private final List<Interceptor2> interceptors;
    private final int index;
    private final HttpRequest2 request;

    public InterceptorChain(List<Interceptor2> interceptors, int index, HttpRequest2 request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public HttpRequest2 request() {
        return request;
    }

    public NetResponse proceed(HttpRequest2 request) throws Exception {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor sent the request");
        }
        return interceptors.get(index).intercept(new InterceptorChain(interceptors, index + 1, request));
    }
}
