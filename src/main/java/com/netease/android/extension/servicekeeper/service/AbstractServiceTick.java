/*
 * Base for service ticks that carries a required unique id and a registered flag. Two ticks are
 * equal only when they are of the exact same class and have equal ids, and hashCode hashes only
 * the id to stay consistent with that. onRegister and onUnregister flip the flag that isRegistered
 * reports.
 */
package com.netease.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;

/**
 * {@link IServiceTick} 抽象骨架
 */
public abstract class AbstractServiceTick<ServiceUniqueId extends IServiceUniqueId> implements IServiceTick<ServiceUniqueId> {

    protected ServiceUniqueId serviceUniqueId;

    private boolean registered;

    public AbstractServiceTick(@NonNull ServiceUniqueId serviceUniqueId) {
        ObjectExt.requireNonNull(serviceUniqueId);
        this.serviceUniqueId = serviceUniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // parent-class instance with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        AbstractServiceTick<?> that = (AbstractServiceTick<?>) o;

        return serviceUniqueId.equals(that.serviceUniqueId);
    }

    @NonNull
    @Override
    public ServiceUniqueId getUniqueId() {
        return serviceUniqueId;
    }

    @Override
    public int hashCode() {
        return ObjectExt.hash(serviceUniqueId);
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void onRegister() {
        registered = true;
    }

    @Override
    public void onUnregister() {
        registered = false;
    }
}
