/*
 * Defines one int constant, _all, fixed at 0, and nothing else.
 */
package com.netease.gl.servicemedia.media;

public class BR {
    public static final int _all = 0;
}
