/*
 * Wraps a callback so that, before handing a result to the base callback, login results are
 * broadcast to the observable service registered under LOGIN_RESULT_OBSERVABLE. The service master
 * is held only through a weak reference, so this wrapper does not keep it alive.
 */
package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.netease.urs.export.URSCallback;
import com.netease.urs.model.LoginResult;

import java.lang.ref.WeakReference;

public class ServiceAwareCallback<T> extends BaseCallback<T> {

    private final WeakReference<IServiceKeeperMaster> masterRef;

    public ServiceAwareCallback(IServiceKeeperMaster master, URSCallback<T> callback, @NonNull Class<T> clz) {
        super(callback, clz);
        this.masterRef = new WeakReference<>(master);
    }

    @Override
    public void onResult(int code, T result) {
        // If the master has been garbage collected, nothing is broadcast and super.onResult is not
        // called, so the wrapped callback gets no result.
        IServiceKeeperController masterTmp = masterRef.get();
        if (masterTmp != null) {
            // Only LoginResult values are broadcast, and only when the registered service is
            // observable. Other results go only to the base callback.
            if (result instanceof LoginResult) {
                IServiceTick o = masterTmp.obtainServiceOrNull(ServiceKeys.LOGIN_RESULT_OBSERVABLE);
                if (o instanceof IObservableService) {
                    ((IObservableService) o).send(result);
                }
            }
            super.onResult(code, result);
        }
    }
}
