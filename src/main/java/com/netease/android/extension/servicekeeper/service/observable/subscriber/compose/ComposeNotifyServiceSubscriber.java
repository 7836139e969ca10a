/*
 * Value-less variant of ComposeServiceSubscriber: the final onReceive(Void) discards the argument
 * and calls the no-argument onReceive. Subclasses keep the inherited bind, cancel and resubscribe
 * handling.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber.compose;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

public abstract class ComposeNotifyServiceSubscriber extends ComposeServiceSubscriber<Void> {

    public ComposeNotifyServiceSubscriber(IServiceKeeperMaster ownerServiceKeeperMaster) {
        super(ownerServiceKeeperMaster);
    }

    @Override
    public final void onReceive(Void unused) {
        onReceive();
    }

    public abstract void onReceive();
}
