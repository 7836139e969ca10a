package com.netease.gl.servicepush.push;


public interface IPushLogHelper {
    void logEvent(String what, String functionName, String msgId, String msg);

    void pushMessageClickResult(String from, String msgId, String channelId, boolean succ);
}
