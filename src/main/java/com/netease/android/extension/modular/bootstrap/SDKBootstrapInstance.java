/*
 * Root SDK instance that gathers child SDKs by namespace. newSDK records a constructor for each
 * namespace. registerModules turns every recorded constructor into an exporter module and appends
 * it to the chain's module list. getSDK returns the SDK instance that a namespace's exporter
 * module exposes, and the configuration module it creates clones the BootstrapConfig at launch.
 */
package com.netease.android.extension.modular.bootstrap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.modular.base.SDKConfigurationModule;
import com.netease.android.extension.modular.base.SDKInstance;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.usage.NLazy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SDKBootstrapInstance extends AbstractSDKInstance<BootstrapConfig> {

    /**
     * Declared as HashMap but built as LinkedHashMap, so values() keeps insertion order and
     * modules are registered in newSDK call order; a repeated namespace keeps its first position
     * but takes the newer constructor.
     */
    private HashMap<String, NLazy<SDKExporterModule>> sdkExporterModules = new LinkedHashMap<>();

    public SDKBootstrapInstance(
            @NonNull Context context,
            @NonNull BootstrapConfig config,
            @Nullable IServiceKeeperMaster planetMaster,
            @Nullable IServiceKeeperController serviceKeeperController) {
        // With no controller given, a new ServiceKeeperController is built from the context, and
        // that constructor gives it a random unique id.
        super(
                context,
                config,
                planetMaster,
                (serviceKeeperController != null
                        ? serviceKeeperController
                        : new ServiceKeeperController(context)));
    }

    public SDKBootstrapInstance(
            @NonNull Context context,
            @NonNull BootstrapConfig config,
            @Nullable IServiceKeeperMaster serviceKeeperMaster,
            @NonNull IServiceKeeperMaster serviceKeeperController) {
        // Both service keeper arguments are passed to the base class unchanged.
        super(context, config, serviceKeeperMaster, serviceKeeperController);
    }

    @Override
    @NonNull
    protected SDKConfigurationModule<BootstrapConfig> createConfigurationModule() {
        return new BootstrapConfigurationModule();
    }

    /**
     * The cast is unchecked: T is whatever the caller assigns to, so a wrong type fails with
     * ClassCastException at the call site. Calling get on the lazy builds the exporter module if
     * registerModules has not already done so.
     */
    public <T extends SDKInstance> T getSDK(String namespace) {
        return (T) ObjectExt.requireNonNull(
                sdkExporterModules.get(namespace)
        ).get().getSDKInstance();
    }

    public SDKBootstrapInstance newSDK(
            String namespace,
            NFunc0R<SDKExporterModule> constructor) {
        // Returns this so calls can be chained, e.g. newSDK("a", fa).newSDK("b", fb) registers a
        // before b.
        sdkExporterModules.put(namespace, new NLazy<>(constructor));
        return this;
    }

    @Override
    public void registerModules(@NonNull List<SDKModule<BootstrapConfig>> sdkModules) {
        // Each lazy is resolved here, so every exporter module is built at registration time and
        // appended after any modules already in sdkModules.
        for (NLazy<SDKExporterModule> sdkExporterModuleNLazy : sdkExporterModules.values()) {
            sdkModules.add(sdkExporterModuleNLazy.get());
        }
    }
}
