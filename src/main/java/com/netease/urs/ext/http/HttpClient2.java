package com.netease.urs.ext.http;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool the URS SDK's requests run on (HttpInterceptorChain hands each request to it).
 */
public class HttpClient2 extends ThreadPoolExecutor {

    public HttpClient2(int poolSize, RejectedExecutionHandler rejectedHandler) {
        super(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128), rejectedHandler);
        allowCoreThreadTimeOut(true);
    }
}
