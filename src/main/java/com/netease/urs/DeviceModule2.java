package com.netease.urs;

import android.content.Context;
import android.text.TextUtils;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.err.URSException;
import com.netease.urs.model.URSConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device information module: reads the device's details when asked, the device id within
 * what the configured privacy level allows.
 */
public class DeviceModule2 extends AbstractSDKModule<URSConfig> implements DeviceInfoModule2 {
    private volatile String deviceId;

    @Override
    public DeviceInfo getDeviceInfo() throws URSException {
        Context context = AbstractSDKInstance.APPLICATION_CONTEXT;
        URSConfig config = ModuleAccessor.getConfig(getServiceKeeperMaster());
        deviceId = DeviceUtil.getUniqueId(context, config.getPrivacyLevel());
        return new DeviceInfo(DeviceUtil.getSdkVersion(),
                DeviceUtil.getScreenSize(context),
                !TextUtils.isEmpty(DeviceUtil.getSimOperator(context)),
                DeviceUtil.getModel(),
                deviceId,
                DeviceUtil.getAndroidId(context));
    }

    @Override
    public String getDeviceIdFromCache() {
        return deviceId;
    }

    /** The first non-loopback IPv4 address of an interface that is up. */
    @Override
    public NetworkInfo getNetworkInfo() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return new NetworkInfo(address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            // no readable interface: no address
        }
        return new NetworkInfo("");
    }

    @Override
    protected ProxyServiceUniqueId<DeviceInfoModule2> serviceUniqueId() {
        return ServiceKeys.DEVICE_INFO;
    }
}
