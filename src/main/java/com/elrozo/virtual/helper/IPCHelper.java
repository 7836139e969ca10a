/*
 * Runs calls against a remote binder interface, reconnecting and retrying when needed. Before each
 * attempt, call refreshes the cached interface from getInterface if it is null or its binder is
 * dead. A RemoteException triggers another attempt, up to three in all (tryTime 0, 1, 2); after
 * that call returns null. callBoolean and callVoid adapt call to other return types.
 */
package com.elrozo.virtual.helper;

import android.os.IInterface;
import android.os.RemoteException;

public abstract class IPCHelper<S extends IInterface> {

    /**
     * Cached between calls with no synchronization.
     */
    private S mInterface;

    public interface Callable<S, R> {
        R call(S sInterface) throws RemoteException;
    }

    public <R> R call(Callable<S, R> callable) {
        int tryTime = 0;
        while (tryTime <= 2) {
            if (mInterface == null || !mInterface.asBinder().isBinderAlive()) {
                mInterface = getInterface();
            }
            try {
                return callable.call(mInterface);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            tryTime++;
        }
        return null;
    }

    public boolean callBoolean(Callable<S, Boolean> callable) {
        Boolean ret = call(callable);
        // A null result, meaning every attempt failed, becomes false.
        return ret != null ? ret : false;
    }

    public interface CallableVoid<S> {
        void call(S sInterface) throws RemoteException;
    }

    public void callVoid(final CallableVoid<S> callable) {
        call(new Callable<S, Void>() {
            @Override
            public Void call(S sInterface) throws RemoteException {
                callable.call(sInterface);
                return null;
            }
        });
    }

    public abstract S getInterface();
}
