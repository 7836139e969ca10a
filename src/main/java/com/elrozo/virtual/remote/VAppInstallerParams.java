/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.remote;

/** How a package is installed into the sandbox. */
public class VAppInstallerParams {

    public final int installFlags;

    public VAppInstallerParams(int installFlags) {
        this.installFlags = installFlags;
    }
}
