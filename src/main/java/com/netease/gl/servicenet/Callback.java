package com.netease.gl.servicenet;

/**
 * A step that runs once a request has succeeded (a follow, for one); its result is not used.
 */
public interface Callback {
    Object get();
}
