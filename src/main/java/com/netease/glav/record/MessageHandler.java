package com.netease.glav.record;

/**
 * Receives the recorder's messages (what, and the object that goes with it).
 */
public interface MessageHandler {
    void handleMessage(int what, Object object);
}
