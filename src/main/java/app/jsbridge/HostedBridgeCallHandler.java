/*
 * Base class for bridge handlers that act through a BridgeHost; it keeps the host until release
 * clears it and drops the reference.
 */
package app.jsbridge;

import androidx.annotation.Nullable;

import bridge.BridgeCallHandler;

abstract public class HostedBridgeCallHandler<T extends BridgeHost> extends BridgeCallHandler {
    @Nullable
    private T host;

    public HostedBridgeCallHandler(@Nullable T host) {
        this.host = host;
    }

    @Override
    public boolean isReleasable() {
        // The handler is releasable when the host is gone or invalid; otherwise the superclass
        // decides.
        return host==null || host.isInvalid() || super.isReleasable();
    }

    @Override
    protected void release() {
        if (host != null) {
            host.clear();
            host = null;
        }
    }

    @Nullable
    public T getHost() {
        return host;
    }

}
