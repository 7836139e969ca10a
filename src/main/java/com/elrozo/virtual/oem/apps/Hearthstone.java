/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.oem.apps;

/** The one game the sandbox treats specially. */
public class Hearthstone {

    public static final String PACKAGE_NAME = "com.blizzard.wtcg.hearthstone";

    public static boolean isPackage(String packageName) {
        return PACKAGE_NAME.equals(packageName);
    }
}
