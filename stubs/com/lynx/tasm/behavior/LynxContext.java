/*
 * Stand-in for the Lynx renderer's context (com.lynx.tasm.behavior.LynxContext): the context a
 * module or view is made with, wrapping the host's own context.
 */
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

public class LynxContext extends ContextWrapper {
    public LynxContext(Context base) {
        super(base);
    }

    /** The host's context this one wraps. */
    public Context getContext() {
        return getBaseContext();
    }

    /** The name several callers use for {@link #getContext()}. */
    public Context b() {
        return getContext();
    }
}
