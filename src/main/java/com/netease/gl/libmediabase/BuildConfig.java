package com.netease.gl.libmediabase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.libmediabase";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_STAMP = "20260410_1202_5f52bba";
  public static final String APP_TAG = "godlike";
}
