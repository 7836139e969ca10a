package com.netease.gl.serviceshortvideo.shortvideo;

public class BR {
    public static final int _all = 0;
}
