/*
 * Holds the URS configuration across the SDK module lifecycle. Before launch, onPreModuleLaunch
 * takes a clone of the chain's configuration on a cold start or when none is held yet, validates
 * it, publishes a provider service that returns the held config, and initializes the auth managers
 * with its product id. Launch then passes that held config down the chain, and after shutdown the
 * provider is unregistered. Within this class, config is assigned only in onPreModuleLaunch, so
 * getConfig and onModuleLaunch see null until it has run.
 */
package com.netease.urs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.SDKConfigurationModule;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.model.URSConfig;
import com.netease.urs.modules.login.auth.AuthManagers;
import com.netease.urs.utils.LogcatUtils;

public class ConfigurationModule extends AbstractSDKModule<URSConfig> implements SDKConfigurationModule<URSConfig> {

    protected URSConfig config;
    private ProxyService<NFunc0R<URSConfig>> configProxy;

    /**
     * Checks fields in a fixed order and throws IllegalArgumentException for the first that is
     * null or empty. The two key paths are checked together and share one message.
     */
    private void validateConfig(URSConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("URSConfig is null!");
        } else if (TextUtils.isEmpty(config.getProductId())) {
            throw new IllegalArgumentException("URSConfig ProductId is null!");
        } else if (TextUtils.isEmpty(config.getAppSign())) {
            throw new IllegalArgumentException("URSConfig AppSign is null!");
        } else if (TextUtils.isEmpty(config.getAccessId())) {
            throw new IllegalArgumentException("URSConfig AccessId is null!");
        } else if (TextUtils.isEmpty(config.getPublicKeyPath())
                || TextUtils.isEmpty(config.getPrivateKeyPath())) {
            throw new IllegalArgumentException("URSConfig PublicKeyPath or PrivateKeyPath is null!");
        }
    }

    @Override
    public URSConfig getConfig() {
        return config;
    }

    @Override
    protected void onModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        // Passes the held config rather than chain.config(), so a non-cold launch reuses the
        // config kept from the earlier launch.
        chain.proceed(launchMode, config);
    }

    @Override
    protected void onPostModuleShutdown(SDKLaunchMode mode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPostModuleShutdown(mode, chain);
        // configProxy stays null if pre-launch threw before registering, so there is nothing to
        // unregister in that case.
        if (configProxy != null) {
            getServiceKeeperMaster().unregister(configProxy);
        }
    }

    @Override
    protected void onPreModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPreModuleLaunch(launchMode, chain);
        LogcatUtils.i("ConfigurationModule onPreModuleLaunch");
        // A cold launch always replaces the held config with a fresh clone of the chain's; any
        // other mode keeps the held one and clones only when none exists yet.
        if (SDKLaunchMode.COLD == launchMode || config == null) {
            config = chain.config().clone();
        }

        // Runs before registration, so an invalid config throws before any provider is published
        // or auth is initialized.
        validateConfig(config);

        // The provider reads the field at call time, so callers get whatever config the module
        // holds then, including one replaced by a later cold launch; the returned handle is kept
        // for shutdown.
        configProxy = getServiceKeeperMaster().register(new ProxyService<NFunc0R<URSConfig>>(ServiceKeys.CONFIG_PROVIDER, new NFunc0R<URSConfig>() {
            @Override
            public URSConfig call() {
                return config;
            }
        }));

        // The product id is known to be non-empty here because validateConfig has passed.
        AuthManagers.INSTANCE.tryInitialize(config.getProductId());
    }

    @Override
    protected ProxyServiceUniqueId<Object> serviceUniqueId() {
        return ServiceKeys.CONFIGURATION_MODULE;
    }
}
