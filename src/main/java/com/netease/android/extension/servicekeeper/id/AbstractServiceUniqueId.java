/*
 * Identifies a service by a name string plus an expected scope, and serves as the key in a
 * keeper's service map. Equality and hashing use only the concrete class and the name, so the
 * scope never affects lookup.
 */
package com.netease.android.extension.servicekeeper.id;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.ext.StringExt;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

public abstract class AbstractServiceUniqueId<ServiceKeeper extends IServiceKeeper> implements IServiceUniqueId<ServiceKeeper> {
    @NonNull
    private String name;
    /**
     * Stays LOCAL unless the two-argument constructor sets it.
     */
    private ServiceUniqueIdScope expectServiceUniqueIdScope = ServiceUniqueIdScope.LOCAL;

    public AbstractServiceUniqueId() {
        this(StringExt.randomUUIDString());
    }

    public AbstractServiceUniqueId(@NonNull String name) {
        this.name = name;
    }

    public AbstractServiceUniqueId(@NonNull String name, ServiceUniqueIdScope serviceUniqueIdScope) {
        this.name = name;
        this.expectServiceUniqueIdScope = serviceUniqueIdScope;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so two subclasses with equal names are not equal.
        // The scope is not compared.
        if (o == null || getClass() != o.getClass()) return false;
        AbstractServiceUniqueId<?> uniqueId = (AbstractServiceUniqueId<?>) o;
        return ObjectExt.isEquals(this.name, uniqueId.name);
    }

    @Override
    public ServiceUniqueIdScope getExpectServiceUniqueIdScope() {
        return this.expectServiceUniqueIdScope;
    }

    @NonNull
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, which is consistent with equals comparing only the name.
        return ObjectExt.hash(name);
    }

    @NonNull
    @Override
    public String toString() {
        return "UniqueId{" + this.name + '}';
    }
}
