package com.netease.gl.serviceipc;

import ipcapi.AuthStore;
import ipcapi.ImStore;
import ipcapi.IpcSdk;
import ipcapi.ProviderStore;
import ipcimpl.AuthStoreImpl;
import ipcimpl.ImStoreImpl;
import ipcimpl.ProviderStoreImpl;

import com.plugin.component.anno.AutoInjectImpl;

@AutoInjectImpl(sdk = IpcSdk.class)
public class ServiceIpcSdkImp implements IpcSdk {

    @Override
    public AuthStore getAuthStore() {
        return AuthStoreImpl.getInstance();
    }

    @Override
    public ProviderStore getProviderStore() {
        return ProviderStoreImpl.getInstance();
    }

    @Override
    public ImStore getImStore() {
        return ImStoreImpl.getInstance();
    }
}
