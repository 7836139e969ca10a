package com.netease.android.extension.servicekeeper.service.observable.subscriber;

/**
 * 可订阅服务的订阅者
 */
public interface ServiceSubscriber<Emit> {

    void onReceive(Emit emit);
}
