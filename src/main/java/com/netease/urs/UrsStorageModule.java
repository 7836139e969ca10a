package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.urs.model.URSConfig;

/**
 * The storage module: on start, moves the accounts and settings that earlier SDK versions and the
 * business stored into this SDK's storage (DataMigrator).
 */
public class UrsStorageModule extends AbstractSDKModule<URSConfig> {
    private DataMigrator migrator;

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStart(launchMode, config);
        migrator = new DataMigrator(getServiceKeeperMaster(), config);
        migrator.dispatchStart();
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStop(launchMode, config);
        if (migrator != null) {
            migrator.dispatchStop();
        }
    }
}
