package com.netease.gl.glbase.proxy;

/** A service that a process registers with its AppProfile under a key (AppProfile.registerProxy/findProxy). */
public interface AppProxy {
    String getKey();
}
