/*
 * Base subscriber that tracks the one observable service it is bound to and, when cancelled, can
 * re-attach to whatever service the owning keeper master now holds under the same id.
 * onBindObservableService stores the binding. onCancel then reads the service's id, unsubscribes,
 * clears the binding through onUnbindObservableService and, unless rejectResubscribe is true,
 * looks up a service again via tryResubscribe. onReceive is left to subclasses.
 */
package com.netease.android.extension.servicekeeper.service.observable.subscriber.compose;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.netease.android.extension.util.ELog;

public abstract class ComposeServiceSubscriber<Emit> implements IComposeServiceSubscriber<Emit> {

    private static final String TAG = ComposeServiceSubscriber.class.getSimpleName();

    @NonNull
    protected IServiceKeeperMaster serviceKeeperMaster;

    /**
     * Null until bound, and null again after unbinding; while it is null, onCancel only logs an
     * error.
     */
    @Nullable
    protected IObservableService observableService;

    public ComposeServiceSubscriber(@NonNull IServiceKeeperMaster serviceKeeperMaster) {
        this.serviceKeeperMaster = serviceKeeperMaster;
    }

    @NonNull
    @Override
    public IServiceKeeperMaster getOwnerSKM() {
        return this.serviceKeeperMaster;
    }

    @Override
    public void onBindObservableService(IObservableService observableService) {
        this.observableService = observableService;
    }

    @Override
    public void onCancel(boolean rejectResubscribe) {
        // Copied to a local because onUnbindObservableService below sets the field to null, and
        // the rest of the method still needs the reference.
        IObservableService observableService = this.observableService;
        if (observableService == null) {
            ELog.e("[" + TAG + "]onCancel, observableService is null.");
            return;
        }

        // must obtain before destroy the observableService
        IServiceUniqueId serviceUniqueId = observableService.getUniqueId();
        // Detach before unbinding and resubscribing, so this subscriber is no longer attached to
        // the old service when it subscribes to a new one.
        observableService.unsubscribe(this);
        onUnbindObservableService(observableService);

        if (!rejectResubscribe) {
            tryResubscribe(serviceUniqueId);
        }
    }

    @Override
    public void onUnbindObservableService(IObservableService observableService) {
        // Identity check: only the currently bound service may clear the binding. A call from any
        // other instance is logged and ignored, leaving the current binding intact.
        if (this.observableService != observableService) {
            ELog.e("[" + TAG + "]onUnbindObservableService, No permission to unbind.");
            return;
        }
        this.observableService = null;
    }

    private void tryResubscribe(IServiceUniqueId uniqueId) {
        // Looks the id up again through the master, which may now return a replacement service
        // registered under the same id.
        IServiceTick<?> serviceTick = serviceKeeperMaster.obtainServiceOrNull(uniqueId);
        if (serviceTick == null) {
            ELog.w("[" + TAG + "]onCancel, newService not found");
            return;
        }

        // A service under this id that is not observable cannot take subscribers, so it is skipped
        // without logging.
        if (!(serviceTick instanceof IObservableService)) {
            return;
        }

        if (ELog.showLog()) {
            ELog.i("[" + TAG + "]resubscribe with new Service");
        }
        ((IObservableService) serviceTick).subscribe(this);
    }

}
