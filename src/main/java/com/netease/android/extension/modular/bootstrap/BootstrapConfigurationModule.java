/*
 * Configuration module for the bootstrap chain. Before launch it stores its own clone of the
 * chain's BootstrapConfig, and at launch it passes that stored copy on unchanged to the next link.
 * A fresh clone is taken on every cold launch, and on the first launch of any kind.
 */
package com.netease.android.extension.modular.bootstrap;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.SDKConfigurationModule;

public class BootstrapConfigurationModule
        extends AbstractSDKModule<BootstrapConfig>
        implements SDKConfigurationModule<BootstrapConfig> {

    private BootstrapConfig config;

    public BootstrapConfigurationModule() {
    }

    /**
     * Null until onPreModuleLaunch has run once.
     */
    @Override
    public BootstrapConfig getConfig() {
        return config;
    }

    @Override
    protected void onModuleLaunch(
            SDKLaunchMode launchMode,
            @NonNull SDKModule.Chain<BootstrapConfig> chain)
            throws Exception {
        // 透传
        chain.proceed(launchMode, config);
    }

    @Override
    protected void onPreModuleLaunch(
            SDKLaunchMode launchMode,
            @NonNull SDKModule.Chain<BootstrapConfig> chain)
            throws Exception {
        super.onPreModuleLaunch(launchMode, chain);

        // Example: once a cold launch has stored a copy, a later non-cold launch keeps it, so
        // changes made to the chain's config since then are not seen here.
        if (launchMode.isCold() || config == null) {
            config = chain.config().clone();
        }
    }
}
