/*
 * Holds optional OkHttp hooks, the interceptors and an event listener factory, with an enable
 * flag.
 */
package com.netease.gl.servicenet;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public class TuningNetCustomConfig {
    public boolean isEnable;

    public Interceptor okHttpInterceptor;
    public Interceptor largeResourceInterceptor;
    public EventListener.Factory okHttpEventListener;
}
