package com.netease.android.extension.servicekeeper.service.starter;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;
import com.netease.android.extension.servicekeeper.servicestarter.ServiceStarter;

public class StarterService<Starter extends ServiceStarter> extends AbstractServiceTick<StarterServiceUniqueId<Starter>>
        implements IStarterService<Starter> {

    @NonNull
    private final Starter starter;

    public StarterService(@NonNull StarterServiceUniqueId<Starter> serviceUniqueId, @NonNull Starter starter) {
        super(serviceUniqueId);
        this.starter = starter;
    }

    @NonNull
    @Override
    public Starter getStarter() {
        return starter;
    }
}
