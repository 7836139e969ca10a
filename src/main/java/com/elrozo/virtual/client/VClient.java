/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client;

/** The sandboxed app running in this process; none in the stand-in. */
public class VClient {

    private static final VClient sInstance = new VClient();

    public static VClient get() {
        return sInstance;
    }

    /** The package of the app this process runs; null, as no sandboxed app runs. */
    public String getCurrentPackage() {
        return null;
    }
}
