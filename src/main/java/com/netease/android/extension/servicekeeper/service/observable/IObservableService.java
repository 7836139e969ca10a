package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * 本进程内的可订阅服务：send 把值交给每个订阅者
 */
public interface IObservableService<Emit> extends IServiceTick<ObservableServiceUniqueId<Emit>> {

    boolean send(Emit emitVal);

    boolean subscribe(@NonNull ServiceSubscriber<Emit> subscriber);

    boolean unsubscribe(@NonNull ServiceSubscriber<Emit> subscriber);
}
