package com.netease.urs.modules.login.auth;

/**
 * The third-party sign-in channels of the URS SDK, set up once for the product the SDK starts
 * with; a later product id is ignored.
 */
public enum AuthManagers {
    INSTANCE;

    private volatile String productId;

    public synchronized void tryInitialize(String productId) {
        if (this.productId == null) {
            this.productId = productId;
        }
    }
}
