package com.netease.gl.servicenet;

import okhttp3.q_2;
import okhttp3.u_2;

public class TuningNetCustomConfig {
    public boolean isEnable;

    public u_2 okHttpInterceptor;
    public u_2 largeResourceInterceptor;
    public q_2.c okHttpEventListener;
}
