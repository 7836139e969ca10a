package com.netease.urs;

/**
 * One step of HttpInterceptorChain: it may change the request, hands it on with
 * chain.proceed and may change the response.
 */
public interface Interceptor2 {
    NetResponse intercept(InterceptorChain chain) throws Exception;
}
