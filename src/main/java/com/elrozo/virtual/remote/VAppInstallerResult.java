/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.remote;

/** Outcome of an install: status 0 is success. */
public class VAppInstallerResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NO_ENGINE = -1;

    public final int status;
    public final String msg;

    public VAppInstallerResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
