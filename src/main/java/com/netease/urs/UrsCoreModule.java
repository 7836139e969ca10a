package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.err.URSException;
import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

/**
 * 内核模块: the SDK's crypto (DatCryptoProvider, keys from the app's dat files), offered to the
 * other modules as the SecurityModule. Until it is built every call fails with 669014.
 */
public class UrsCoreModule extends AbstractSDKModule<URSConfig> implements SecurityModule {
    private volatile DatCryptoProvider provider;

    /** After the modules behind this one have launched: the network module's pool is registered by then. */
    @Override
    protected void onPostModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPostModuleLaunch(launchMode, chain);
        try {
            provider = new DatCryptoProvider(AbstractSDKInstance.APPLICATION_CONTEXT,
                    ModuleAccessor.newRequestChain(getServiceKeeperMaster()), getServiceKeeperMaster(), chain.config());
        } catch (Exception e) {
            // Without its keys the SDK still starts; every request that needs them fails.
            LogcatUtils.e("UrsCoreModule: crypto unavailable", e);
        }
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStart(launchMode, config);
        if (provider != null) {
            provider.dispatchStart();
        }
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStop(launchMode, config);
        if (provider != null) {
            provider.dispatchStop();
        }
    }

    private DatCryptoProvider provider() throws URSException {
        DatCryptoProvider p = provider;
        if (p == null) {
            throw URSException.create(669014, "SecurityModule is null");
        }
        return p;
    }

    @Override
    public String encryptForLocal(String json) throws URSException {
        return provider().encryptForLocal(json);
    }

    @Override
    public String decryptForLocal(String encryptText) throws URSException {
        return provider().decryptForLocal(encryptText);
    }

    @Override
    public Sm4EncryptResult sm4Encrypt(String content) throws URSException {
        return provider().sm4Encrypt(content);
    }

    @Override
    public String sm4Decrypt(String key, String iv, String enc) throws URSException {
        return provider().sm4Decrypt(key, iv, enc);
    }

    @Override
    public String encryptWithServerKey(String str) throws URSException {
        return provider().encryptWithServerKey(str);
    }

    @Override
    public String encryptWithErrorLogKey(String str) throws URSException {
        return provider().encryptWithErrorLogKey(str);
    }

    @Override
    public String encryptWithDeviceInfoKey(String str) throws URSException {
        return provider().encryptWithDeviceInfoKey(str);
    }

    @Override
    public String encryptWithConsts(String str) throws URSException {
        return provider().encryptWithConsts(str);
    }

    @Override
    public String getSignatureHex() throws URSException {
        return provider().getSignatureHex();
    }

    @Override
    protected ProxyServiceUniqueId<SecurityModule> serviceUniqueId() {
        return ServiceKeys.SECURITY_MODULE;
    }
}
