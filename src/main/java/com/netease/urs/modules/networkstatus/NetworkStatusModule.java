package com.netease.urs.modules.networkstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.ServiceKeys;
import com.netease.urs.model.URSConfig;

/**
 * Tells the SDK's other modules how the device is connected, read from the system when asked.
 */
public class NetworkStatusModule extends AbstractSDKModule<URSConfig> {

    public NetWorkStatus getStatus() {
        Context context = AbstractSDKInstance.APPLICATION_CONTEXT;
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkStatus.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetWorkStatus.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetWorkStatus.MOBILE;
            default:
                return NetWorkStatus.OTHER;
        }
    }

    @Override
    protected ProxyServiceUniqueId<NetworkStatusModule> serviceUniqueId() {
        return ServiceKeys.NETWORK_STATUS;
    }
}
