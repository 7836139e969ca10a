package com.netease.cloudmusic.core.jsbridge.handler;

/**
 * A handler whose calls run off the main thread (ThreadType.OTHER).
 */
public interface IOtherThreadHandler {
}
