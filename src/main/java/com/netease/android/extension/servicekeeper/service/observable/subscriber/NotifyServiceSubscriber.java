/*
 * Adapts ServiceSubscriber<Void> for value-less notifications: the final onReceive(Void) drops its
 * argument and calls the no-argument onReceive that subclasses implement.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber;

public abstract class NotifyServiceSubscriber implements ServiceSubscriber<Void> {

    @Override
    public final void onReceive(Void unused) {
        onReceive();
    }

    public abstract void onReceive();

}
