/*
 * Implements ServiceIpcSdk by handing out three IPC helper objects, each taken from its class's
 * getInstance(). This class holds no state of its own. @AutoInjectImpl marks it as the
 * implementation for the ServiceIpcSdk interface.
 */
package com.netease.gl.serviceipc;

import com.netease.gl.serviceipc.ipc.GlProviderHelper;
import com.netease.gl.serviceipc.ipc.GlResolverHelper;
import com.netease.gl.serviceipc.ipc.ProviderHelper;

import com.plugin.component.anno.AutoInjectImpl;

@AutoInjectImpl(sdk = ServiceIpcSdk.class)
public class ServiceIpcSdkImp implements ServiceIpcSdk {

    @Override
    public IGlProviderHelper glProviderHelper() {
        return GlProviderHelper.getInstance();
    }

    @Override
    public IProviderHelper providerHelper() {
        return ProviderHelper.getInstance();
    }

    @Override
    public IGlResolverHelper glResolverHelper() {
        return GlResolverHelper.getInstance();
    }
}
