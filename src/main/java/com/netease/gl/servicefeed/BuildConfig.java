package com.netease.gl.servicefeed;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.servicefeed";
  public static final String BUILD_TYPE = "release";
  public static final String CCLIVE_SDK_VERSION = "2.7.6.443682-full";
  public static final boolean DEBUG = false;
}
