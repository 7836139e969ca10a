package com.netease.cloudmusic.reactnative;

/**
 * Something that belongs to one bundle-load session (see AbsProcessor).
 */
public interface ISession {
    String getSessionId();

    void setSessionId(String sessionId);
}
