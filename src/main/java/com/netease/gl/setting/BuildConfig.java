package com.netease.gl.setting;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.setting";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_STAMP = "20260512_1215_98e9cf8067a";
    public static final String BUILD_STAMP_DETAIL = "20260512_1215_98e9cf8067a_104027";
    public static final String VERSION_CODE = "104027";
    public static final String GIT_BRANCH = "release/4.17.3";
}
