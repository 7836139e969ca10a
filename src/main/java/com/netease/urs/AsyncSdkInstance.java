package com.netease.urs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

/**
 * The base of the account SDK's instance: an SDK instance whose modules its subclass registers.
 */
public abstract class AsyncSdkInstance<Config> extends AbstractSDKInstance<Config> {

    public AsyncSdkInstance(@NonNull Context context, @NonNull Config config,
                            @Nullable IServiceKeeperMaster parentSKM,
                            @Nullable IServiceKeeperController localSKC) {
        super(context, config, parentSKM, localSKC);
    }
}
