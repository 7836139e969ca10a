/*
 * Typed unique id for observable services. Emit is used only at compile time, to tie an id to the
 * value type its send and subscribe calls accept. getUniqueIdType tags the id as observable, and
 * the constructors pass name and scope straight to AbstractServiceUniqueId.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdScope;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;

public class ObservableServiceUniqueId<Emit> extends AbstractServiceUniqueId<IObservableServiceKeeper> {

    public ObservableServiceUniqueId() {
        super();
    }

    public ObservableServiceUniqueId(@NonNull String name) {
        super(name);
    }

    public ObservableServiceUniqueId(@NonNull String name, ServiceUniqueIdScope scope) {
        super(name, scope);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.OBSERVABLE_SERVICE_UNIQUE_ID;
    }
}
