package com.netease.gl.serviceipc;

/**
 * Data shared between the app's processes and with the other apps of the family.
 */
public interface ServiceIpcSdk {
    IGlProviderHelper glProviderHelper();

    IGlResolverHelper glResolverHelper();

    IProviderHelper providerHelper();
}
