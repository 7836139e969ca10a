/*
 * Stand-in for the Lynx renderer's context (com.lynx.tasm.behavior.LynxContext): the context a
 * module or view is made with, wrapping the host's own context.
 */
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.lynx.tasm.LynxView;

public class LynxContext extends ContextWrapper {
    public LynxContext(Context base) {
        super(base);
    }

    /** The host's context this one wraps. */
    public Context getContext() {
        return getBaseContext();
    }

    /** The view this context renders into: none here, no renderer makes one. */
    public LynxView getLynxView() {
        return null;
    }

    /** The name several callers use for {@link #getContext()}. */
    public Context b() {
        return getContext();
    }
}
