package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;

/**
 * IPC keeper：初始化时绑定到客户端连接以接收消息，注册的服务得到该连接
 */
public abstract class AbstractIPCServiceKeeper<ServiceUniqueId extends IIPCServiceUniqueId, ServiceTick extends IIPCServiceTick>
        extends AbstractServiceKeeper<ServiceUniqueId, ServiceTick> implements IIPCServiceKeeper<ServiceUniqueId, ServiceTick> {

    @NonNull
    protected final IIPCClientBinder ipcClientBinder;

    public AbstractIPCServiceKeeper(@NonNull IIPCClientBinder ipcClientBinder) {
        this.ipcClientBinder = ipcClientBinder;
    }

    @Override
    public void initialize() {
        super.initialize();
        ipcClientBinder.bindServiceKeeper(this);
    }

    @Override
    public void destroy() {
        ipcClientBinder.unbindServiceKeeper(this);
        super.destroy();
    }

    @Override
    public ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException {
        serviceTick.injectIpcClientBinder(ipcClientBinder);
        return super.register(serviceTick);
    }
}
