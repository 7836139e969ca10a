package com.netease.gl.session.base.utils;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages sent from this device lately, by uuid (the oldest drop out past MAX_SIZE).
 */
public class SentMessageCache {

    private static final int MAX_SIZE = 100;

    private static volatile SentMessageCache sInstance;

    private final Map<String, IMMessage> mMessages = new LinkedHashMap<String, IMMessage>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, IMMessage> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public static SentMessageCache getInstance() {
        if (sInstance == null) {
            synchronized (SentMessageCache.class) {
                if (sInstance == null) {
                    sInstance = new SentMessageCache();
                }
            }
        }
        return sInstance;
    }

    public synchronized void add(IMMessage message) {
        if (message == null || message.getUuid() == null) {
            return;
        }
        mMessages.put(message.getUuid(), message);
    }
}
