/*
 * Wraps a network type code so listeners can read the raw code or ask only whether the network is
 * usable.
 */
package com.netease.gl.service.base.event;

import com.meituan.robust.ChangeQuickRedirect;

public class NetWorkChangeEvent {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_DISABLE = 3; // >= TYPE_DISABLE, the network is unavailable
    public static final int TYPE_NEED_LISTEN = 4;
    int type;

    public NetWorkChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public boolean isNetWorkAvailable() {
        // The literal 3 is TYPE_DISABLE, so wifi (1) and mobile (2) count as available, while 3
        // and TYPE_NEED_LISTEN (4) do not.
        return this.type < 3;
    }
}
