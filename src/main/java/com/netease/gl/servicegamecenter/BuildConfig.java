package com.netease.gl.servicegamecenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.servicegamecenter";
  public static final String BUILD_TYPE = "release";
  public static final String ACSDK_APP_ID = "YOUR_APP_ID";
  public static final String ACSDK_SECRET = "YOUR_SECRET";
  public static final String ACSDK_URL = "https://sdk.example/init.html";
}
