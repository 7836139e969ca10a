package com.netease.gl.servicepush.push;


public interface IOfflineMsgAlertHelper {
    void checkOfflineMsg();

    void onReceiveAllMsg();
}
