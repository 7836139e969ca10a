package com.netease.android.extension.servicekeeper.service.ipc.listener;

/**
 * IPC 服务端的连接（connected）与登记（attached）状态
 */
public interface OnIPCConnectListener {

    void onIPCConnected();

    void onIPCDisconnected();

    void onIPCAttached();

    void onIPCDetached();
}
