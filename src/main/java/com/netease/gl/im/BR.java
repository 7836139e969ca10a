package com.netease.gl.im;

/**
 * _all = 0 is the only id here, so no named binding properties exist.
 */
public class BR {
    public static final int _all = 0;
}
