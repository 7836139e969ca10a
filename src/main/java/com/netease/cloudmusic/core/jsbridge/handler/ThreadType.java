package com.netease.cloudmusic.core.jsbridge.handler;

/**
 * The thread a handler's calls run on.
 */
public enum ThreadType {
    MAIN,
    OTHER
}
