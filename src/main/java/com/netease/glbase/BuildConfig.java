package com.netease.glbase;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.glbase";
  public static final String APP_TAG = "godlike";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_STAMP = "20260409_1713_dc1f634";
}
