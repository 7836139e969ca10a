/*
 * Stand-in for the base of the Lynx renderer's UI elements (com.lynx.tasm.behavior.ui.LynxBaseUI): it
 * holds the context it was made with.
 */
package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.LynxContext;

public abstract class LynxBaseUI {
    protected final LynxContext mContext;

    public LynxBaseUI(LynxContext context) {
        mContext = context;
    }

    public LynxContext getLynxContext() {
        return mContext;
    }
}
