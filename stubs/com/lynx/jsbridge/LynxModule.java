/*
 * Stand-in for the Lynx cross-platform renderer's native module base (com.lynx.jsbridge.LynxModule),
 * which no registry serves in a usable version. A module holds the context it was made with; no
 * script engine calls it here: the project's modules are plain objects.
 */
package com.lynx.jsbridge;

import android.content.Context;

public abstract class LynxModule {
    protected Context mContext;
    /** The extra data the page hands its modules (null when none). */
    protected Object mExtraData;

    public LynxModule(Context context) {
        mContext = context;
    }

    public LynxModule(Context context, Object param) {
        mContext = context;
        mExtraData = param;
    }

    /** Called when the module's page goes away: a module releases what it holds. */
    public void destroy() {
    }
}
