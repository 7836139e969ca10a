package com.netease.android.extension.servicekeeper.service.ipc.base.message;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * 接收其他进程消息的 IPC 服务
 */
public interface IIPCMessageServiceTick<Emit extends Parcelable> {

    void dispatchMessage(@NonNull IPCPack<Emit> ipcPack);
}
