/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.os;

/** Users inside the sandbox; the stand-in has user 0 only. */
public class VUserManager {

    private static final VUserManager sInstance = new VUserManager();

    public static VUserManager get() {
        return sInstance;
    }

    public int getUserHandle() {
        return 0;
    }
}
