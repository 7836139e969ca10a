package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * 可订阅服务 keeper 对外的操作
 */
public interface IObservableServiceKeeperExport {

    <Emit> boolean send(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, Emit emitVal) throws SDKServiceKeeperException;

    <Emit> boolean sendOrIgnore(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, Emit emitVal);

    <Emit> boolean subscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit> boolean subscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber);

    <Emit> boolean unsubscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit> boolean unsubscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber);
}
