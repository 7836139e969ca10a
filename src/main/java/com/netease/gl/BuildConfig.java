package com.netease.gl;

public final class BuildConfig {
    public static final String ABIS = "armeabi-v7a,arm64-v8a";
    public static final String APPLICATION_ID = "com.netease.gl";
    public static final String BUILD_STAMP = "20260512_1215_98e9cf8067a";
    public static final String BUILD_STAMP_DETAIL = "20260512_1215_98e9cf8067a_104027";
    public static final String BUILD_TYPE = "release";
    public static final String CCLIVE_SDK_VERSION = "2.7.6.443682-full";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "common";
    public static final String GIT_BRANCH = "release/4.17.3";
    public static final boolean TEST = false;
    public static final int VERSION_CODE = 104027;
    public static final String VERSION_NAME = "4.17.3";
    public static final Boolean BETA_VERSION = Boolean.FALSE;
    public static final Boolean ENABLE_LOG = BETA_VERSION;
}
