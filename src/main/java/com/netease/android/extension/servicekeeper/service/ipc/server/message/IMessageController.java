package com.netease.android.extension.servicekeeper.service.ipc.server.message;

import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端把一条消息转给同名 SKC 的客户端
 */
public interface IMessageController {

    void handleMessage(ConcurrentHashMap<String, Set<ClientBinderWrapper>> subscribers, String serviceUniqueIdTypeName, String uniqueId, IPCPack packs);
}
