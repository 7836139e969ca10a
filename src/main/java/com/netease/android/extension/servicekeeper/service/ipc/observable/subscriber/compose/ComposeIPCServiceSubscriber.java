/*
 * Base subscriber that remembers the one observable service it is bound to. When that subscription
 * is cancelled, it detaches from the service and, unless the cancel was an unbind, looks a service
 * up again in the owning master by the same unique id and subscribes to whatever instance is
 * found. The bound reference is set by onBindObservableService and cleared only by
 * onUnbindObservableService for that same instance, so onCancel only does work after a bind.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.compose;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IIPCObservableService;
import com.netease.android.extension.util.ELog;

public abstract class ComposeIPCServiceSubscriber<Emit> implements IComposeIPCServiceSubscriber<Emit> {
    private static final String TAG = ComposeIPCServiceSubscriber.class.getSimpleName();
    protected IServiceKeeperMaster serviceKeeperMaster;
    @Nullable
    protected IIPCObservableService observableService;

    public ComposeIPCServiceSubscriber(IServiceKeeperMaster serviceKeeperMaster) {
        this.serviceKeeperMaster = serviceKeeperMaster;
    }
    /**
     * Only resubscribes when the master returns an IIPCObservableService for the id; a null result
     * is logged as a warning and any other service type is skipped without a log.
     */
    private void tryResubscribe(IServiceUniqueId oldUniqueId) {
        IServiceTick newService = serviceKeeperMaster.obtainServiceOrNull(oldUniqueId);
        if (newService == null) {
            ELog.w("[" + TAG + "]onCancel, newService not found");
            return;
        }
        if (newService instanceof IIPCObservableService) {
            if (ELog.showLog()) {
                ELog.i("[" + TAG + "]resubscribe with new Service");
            }
            ((IIPCObservableService) newService).subscribe(this);
        }
    }

    @NonNull
    @Override
    public IServiceKeeperMaster getOwnerSKM() {
        return serviceKeeperMaster;
    }

    @Override
    public void onBindObservableService(IIPCObservableService observableService) {
        this.observableService = observableService;
    }

    @Override
    public void onCancel(boolean isUnbind) {
        IIPCObservableService oldService = observableService;
        if (oldService == null) {
            ELog.e("[" + TAG + "]onCancel, observableService is null.");
            return;
        }
        // The unique id is read before unsubscribing and unbinding, so the replacement can still
        // be looked up after the binding has been cleared.
        IServiceUniqueId oldUniqueId = oldService.getUniqueId();
        oldService.unsubscribe(this);
        this.onUnbindObservableService(oldService);
        // An unbind ends the subscription for good, while any other cancel tries to reattach to
        // the service currently registered under the same id.
        if (isUnbind) {
            return;
        }
        tryResubscribe(oldUniqueId);
    }

    @Override
    public void onUnbindObservableService(IIPCObservableService observableService) {
        // This is a reference comparison, so a stale or different service cannot clear the current
        // binding and only causes an error log.
        if (this.observableService == observableService) {
            this.observableService = null;
        } else {
            ELog.e("[" + TAG + "]onUnbindObservableService, No permission to unbind.");
        }
    }
}
