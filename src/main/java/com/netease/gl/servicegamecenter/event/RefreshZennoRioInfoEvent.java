/*
 * Immutable event carrying one flag, fixed at construction and read back through isDelay().
 */
package com.netease.gl.servicegamecenter.event;

import com.meituan.robust.ChangeQuickRedirect;

public class RefreshZennoRioInfoEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isDelay;

    public RefreshZennoRioInfoEvent(boolean isDelay) {
        this.isDelay = isDelay;
    }

    public boolean isDelay() {
        return isDelay;
    }
}
