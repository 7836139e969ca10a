package com.netease.android.extension.servicekeeper.service.ipc.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdScope;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceUniqueId;

/**
 * 跨进程可订阅服务的唯一标识，Emit 为消息内容类型
 */
public class IPCObservableServiceUniqueId<Emit> extends AbstractServiceUniqueId<IIPCObservableServiceKeeper>
        implements IIPCServiceUniqueId<IIPCObservableServiceKeeper> {

    public IPCObservableServiceUniqueId(@NonNull String name) {
        super(name);
    }

    public IPCObservableServiceUniqueId(@NonNull String name, ServiceUniqueIdScope scope) {
        super(name, scope);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID;
    }
}
