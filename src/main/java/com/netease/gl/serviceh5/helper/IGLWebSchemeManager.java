package com.netease.gl.serviceh5.helper;

/** Tells which URL schemes the web views open themselves. */
public interface IGLWebSchemeManager {

    boolean matchScheme(String url);

    boolean matchAuthScheme(String url);
}
