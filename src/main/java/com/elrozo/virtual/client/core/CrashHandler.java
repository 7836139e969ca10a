/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.core;

/** Receives the uncaught exceptions of a sandboxed app's process. */
public interface CrashHandler {

    void handleUncaughtException(Thread thread, Throwable e);
}
