package com.netease.urs.modules.sdklog;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.ModuleAccessor;
import com.netease.urs.ServiceKeys;
import com.netease.urs.UploadModule;
import com.netease.urs.model.URSConfig;

/**
 * The SDK log module: buffers the SDK's log records in SQLite (SdkLogSqlHandler) from start to
 * stop, and sends them periodically or when asked.
 */
public class SdkLogModule extends AbstractSDKModule<URSConfig> implements UploadModule {
    private SdkLogSqlHandler handler;

    /** After the modules behind this one have launched: the network module's pool is registered by then. */
    @Override
    protected void onPostModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPostModuleLaunch(launchMode, chain);
        handler = new SdkLogSqlHandler(AbstractSDKInstance.APPLICATION_CONTEXT, getServiceKeeperMaster(),
                chain.config().getProductId(), ModuleAccessor.newRequestChain(getServiceKeeperMaster()));
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStart(launchMode, config);
        if (handler != null) {
            handler.open();
        }
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStop(launchMode, config);
        if (handler != null) {
            handler.close();
        }
    }

    /** Queues one log record (JSON) for the next upload. */
    public void log(String json) {
        if (handler != null) {
            handler.enqueueLog(json);
        }
    }

    @Override
    public void uploadImmediately() {
        if (handler != null) {
            handler.requestUpload();
        }
    }

    @Override
    protected ProxyServiceUniqueId<UploadModule> serviceUniqueId() {
        return ServiceKeys.UPLOAD_MODULE;
    }
}
