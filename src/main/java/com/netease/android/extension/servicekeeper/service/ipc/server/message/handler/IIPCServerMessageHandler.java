package com.netease.android.extension.servicekeeper.service.ipc.server.message.handler;

import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Set;

/**
 * 服务端对一种服务类型的消息的处理
 */
public interface IIPCServerMessageHandler {

    void handle(Set<ClientBinderWrapper> subscribers, ServiceUniqueIdType uniqueIdType, String uniqueId, IPCPack ipcPack);
}
