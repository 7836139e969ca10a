/*
 * Returns the proxy object of the proxy service registered under a ProxyServiceUniqueId, cast
 * unchecked to the id's type parameter T. obtainProxy uses the strict lookup and propagates
 * SDKServiceNotFoundException. obtainProxyOrNull uses the null-returning lookup, and it logs and
 * returns null when the service is missing or getProxy throws.
 */
package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.keeper.AbstractServiceKeeper;
import com.netease.android.extension.util.ELog;

public class ProxyServiceKeeper extends AbstractServiceKeeper<ProxyServiceUniqueId, IProxyService>
        implements IProxyServiceKeeper {

    private static final String TAG = ProxyServiceKeeper.class.getSimpleName();

    @NonNull
    @Override
    public <T> T obtainProxy(@NonNull ProxyServiceUniqueId<T> proxyServiceUniqueId) throws SDKServiceNotFoundException {
        IProxyService service = getServiceOrThrow(proxyServiceUniqueId, "obtainProxy");
        if (service == null) {
            throw new SDKServiceNotFoundException("[" + TAG + "]obtainProxy, the service uniqueId "
                    + proxyServiceUniqueId + " is not found !");
        }
        // Unchecked cast: T is erased at runtime, so a mismatched type shows up only where the
        // caller uses the result.
        return (T) service.getProxy();
    }

    @Nullable
    @Override
    public <T> T obtainProxyOrNull(@NonNull ProxyServiceUniqueId<T> proxyServiceUniqueId) {
        // Stays null on every failure path, so a single return serves both the not-found and the
        // error cases.
        T proxy = null;
        IProxyService service = getServiceOrNull(proxyServiceUniqueId);
        if (service == null) {
            ELog.e("[" + TAG + "]obtainProxyOrNull, the service uniqueId "
                    + proxyServiceUniqueId + " is not found !");
        } else {
            // Any Throwable raised inside the try is caught, logged and turned into a null result
            // instead of propagating.
            try {
                proxy = (T) service.getProxy();
            } catch (Throwable t) {
                ELog.e("[" + TAG + "]obtainProxyOrNull, the service uniqueId "
                        + proxyServiceUniqueId + " proxy cast error !");
            }
        }
        return proxy;
    }
}
