/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.stub;

/** The host packages and the stub component names that stand for sandboxed activities. */
public class StubManifest {

    public static final String PACKAGE_NAME = "com.netease.gl";
    public static final String EXT_PACKAGE_NAME = "com.netease.gl.addon";
    public static final String STUB_ACTIVITY = "com.elrozo.virtual.client.stub.StubActivity";
    public static final String STUB_DIALOG = "com.elrozo.virtual.client.stub.StubDialog";
}
