package com.netease.epay.sdk.base0;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.epay.sdk.base0";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String ARTIFACT_VERSION = "7.12.28.0";
  public static final String VERSION_NAME = "android7.12.28";
  public static final int VERSION_CODE = 11619;
  public static final String GIT_COMMIT = "3a9f2cb20779f18041da14cf6772c347524a1e15";
  public static final String CI_BUILD_NUMBER = "1097";
  public static final String HOST_URL = "epay.example";
  public static final String EX_HOST_URL = "epay-test.epay.example";
  public static final boolean MOCK_DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String urlPrefix = "https://epay.example/sdk_api/v1/";
}
