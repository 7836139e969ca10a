/*
 * Stand-in for the Lynx renderer's context (com.lynx.tasm.behavior.LynxContext): the context a
 * module or view is made with, wrapping the host's own context.
 */
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.lynx.react.bridge.JavaOnlyArray;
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

    /** Events go to the page's script; with no renderer nothing receives them. */
    public void sendGlobalEvent(String name, JavaOnlyArray params) {
    }

    /** Runs the action on the script's thread: with no script engine, on the caller's thread. */
    public void runOnJSThread(Runnable runnable) {
        runnable.run();
    }

    /** The name several callers use for {@link #getContext()}. */
    public Context b() {
        return getContext();
    }
}
