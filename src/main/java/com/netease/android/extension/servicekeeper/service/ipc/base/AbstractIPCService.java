/*
 * Base for IPC services that holds a client binder injected after construction and uses it to
 * prepare outgoing packs. prepareIPCPack is the step subclasses call before sending. It reports
 * whether a binder is available and stamps the sender's controller serial onto the pack route.
 */
package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

/**
 * ipc 服务抽象类，根节点 IIPCServiceTick 泛型 ServiceUniqueId 定义为 IIPCServiceUniqueId.
 */
public abstract class AbstractIPCService<ServiceUniqueId extends IIPCServiceUniqueId> extends AbstractServiceTick<ServiceUniqueId> implements IIPCServiceTick<ServiceUniqueId> {

    protected IIPCClientBinder ipcClientBinder;

    public AbstractIPCService(@NonNull ServiceUniqueId serviceUniqueId) {
        super(serviceUniqueId);
    }

    @Override
    public void injectIpcClientBinder(@NonNull IIPCClientBinder iipcClientBinder) {
        this.ipcClientBinder = iipcClientBinder;
    }

    /**
     * Returns false without touching the pack until injectIpcClientBinder has run, and a null pack
     * still yields true once a binder exists. An existing fromSKCSerial is left as is, so only
     * routes with no serial get this binder's serial.
     */
    protected boolean prepareIPCPack(@Nullable IPCPack ipcPack) {
        if (ipcClientBinder == null) {
            return false;
        }
        if (ipcPack != null) {
            IPCRoute route = ipcPack.getIpcRoute();
            if (route.getFromSKCSerial() == null) {
                // 自动填充 skc 唯一标识串号
                route.setFromSKCSerial(ipcClientBinder.getSKCSerial());
            }
        }
        return true;
    }
}
