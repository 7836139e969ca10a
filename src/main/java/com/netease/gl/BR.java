package com.netease.gl;

/**
 * Binding property ids of the app module's layouts: _all = 0 is the only id, so no named binding
 * properties exist.
 */
public class BR {
    public static final int _all = 0;
}
