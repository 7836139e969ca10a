/*
 * Routes send, subscribe and unsubscribe calls to the observable service registered under a given
 * unique id. Each operation comes in two forms. The strict form looks the service up with
 * getServiceOrThrow and lets that lookup's exception reach the caller. The OrIgnore/OrFalse form
 * uses getServiceOrNull and returns false when nothing is registered. Storage and lookup belong to
 * the AbstractServiceKeeper base, so this class only forwards and logs.
 */
package com.netease.android.extension.servicekeeper.service.observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.util.ELog;

public class ObservableServiceKeeper extends AbstractServiceKeeper<ObservableServiceUniqueId, IObservableService> implements IObservableServiceKeeper {

    private static final String TAG = ObservableServiceKeeper.class.getSimpleName();

    @Override
    public <Emit> boolean send(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @Nullable Emit emitVal) throws SDKServiceKeeperException {
        // The operation name is passed along with the id so the strict lookup can label the call
        // it failed for.
        IObservableService service = getServiceOrThrow(observableServiceUniqueId, "send");
        return service.send(emitVal);
    }

    @Override
    public <Emit> boolean sendOrIgnore(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @Nullable Emit emitVal) {
        IObservableService service = getServiceOrNull(observableServiceUniqueId);
        // Short-circuits on a missing service, so send is never reached and the result is false,
        // the same value a service may return itself.
        return service != null && service.send(emitVal);
    }

    @Override
    public <Emit> boolean subscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IObservableService service = getServiceOrThrow(observableServiceUniqueId, "subscribe");
        boolean result = service.subscribe(subscriber);
        // Logs only when the service reports a change and ELog.showLog() is on, so the message
        // string is not built otherwise.
        if (result && ELog.showLog()) {
            ELog.i("[" + TAG + "]subscribe, service uniqueId: " + observableServiceUniqueId
                    + ", service: " + service.getClass().getSimpleName());
        }
        return result;
    }

    @Override
    public <Emit> boolean subscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) {
        IObservableService service = getServiceOrNull(observableServiceUniqueId);
        // Unlike subscribe, a missing service is not an error here; the subscriber is simply not
        // attached and false is returned.
        if (service == null) {
            return false;
        }
        boolean result = service.subscribe(subscriber);
        if (result && ELog.showLog()) {
            ELog.i("[" + TAG + "]subscribeOrFalse, service uniqueId: " + observableServiceUniqueId
                    + ", service: " + service.getClass().getSimpleName());
        }
        return result;
    }

    @Override
    public <Emit> boolean unsubscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IObservableService service = getServiceOrThrow(observableServiceUniqueId, "unsubscribe");
        boolean result = service.unsubscribe(subscriber);
        // As with subscribe, a false result from the service (for example, a subscriber that was
        // never attached) is returned without logging.
        if (result && ELog.showLog()) {
            ELog.i("[" + TAG + "]unsubscribe, service uniqueId: " + observableServiceUniqueId
                    + ", service: " + service.getClass().getSimpleName());
        }
        return result;
    }

    @Override
    public <Emit> boolean unsubscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) {
        IObservableService service = getServiceOrNull(observableServiceUniqueId);
        // A missing service means there is nothing to detach from, so false is returned instead of
        // throwing.
        if (service == null) {
            return false;
        }
        boolean result = service.unsubscribe(subscriber);
        if (result && ELog.showLog()) {
            ELog.i("[" + TAG + "]unsubscribeOrFalse, service uniqueId: " + observableServiceUniqueId
                    + ", service: " + service.getClass().getSimpleName());
        }
        return result;
    }

}
