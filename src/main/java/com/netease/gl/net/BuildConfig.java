package com.netease.gl.net;

/** The build settings of the net module, in the form a library module's build writes them. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.net";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_LOG = false;
}
