package com.netease.cloudmusic.core.rpc.webcontainer.base;

/**
 * The kind of page a bridge call comes from.
 */
public enum WebType {
    H5,
    RN,
    FLUTTER,
    COCOS,
    WEBSOCKET
}
