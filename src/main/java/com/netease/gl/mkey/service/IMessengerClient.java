package com.netease.gl.mkey.service;

import android.content.ServiceConnection;

/**
 * A client bound to the key's messenger service.
 */
public interface IMessengerClient extends ServiceConnection {
    void doBindService();

    void doUnbindService();

    boolean isBound();
}
