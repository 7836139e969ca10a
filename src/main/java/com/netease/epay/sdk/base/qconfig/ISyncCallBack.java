package com.netease.epay.sdk.base.qconfig;

/** Hears the dynamic configs once a sync with the server has ended, either way. */
public interface ISyncCallBack {

    void success(SdkDmConfigs dmConfigs);
}
