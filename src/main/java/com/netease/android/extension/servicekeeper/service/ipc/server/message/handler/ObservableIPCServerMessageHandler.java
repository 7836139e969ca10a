package com.netease.android.extension.servicekeeper.service.ipc.server.message.handler;

import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCClient;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.util.ELog;

import java.util.Set;

/**
 * 把可订阅服务的消息发给每个客户端；一个客户端失败不影响其余
 */
public class ObservableIPCServerMessageHandler implements IIPCServerMessageHandler {

    @Override
    public void handle(Set<ClientBinderWrapper> subscribers, ServiceUniqueIdType uniqueIdType, String uniqueId, IPCPack ipcPack) {
        for (ClientBinderWrapper wrapper : subscribers) {
            try {
                IPCClient.Stub.asInterface(wrapper.getBinder()).onReceive(uniqueId, ipcPack);
            } catch (Throwable t) {
                ELog.e("[ObservableIPCServerMessageHandler]handle, send to " + wrapper + " error: ", t);
            }
        }
    }
}
