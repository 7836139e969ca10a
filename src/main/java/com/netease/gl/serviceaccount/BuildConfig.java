package com.netease.gl.serviceaccount;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.gl.serviceaccount";
  public static final String BUILD_TYPE = "release";
  public static final String GL_URS_PRODUCT = "godlike_app";
  public static final String MKEY_URS_PRODUCT = "mtoken_client";
  public static final String BILIBILI_APP_ID = "YOUR_BILIBILI_APP_ID";
  public static final String GL_URS_ACCESS_ID = "YOUR_GL_URS_ACCESS_ID";
  public static final String GL_URS_APK_SIGN = "YOUR_GL_URS_APK_SIGN";
  public static final String GL_URS_CLIENT_PRIVATE_DAT = "gl_key_private.dat";
  public static final String GL_URS_SERVER_PUBLIC_DAT = "gl_key_public.dat";
  public static final String MKEY_URS_ACCESS_ID = "YOUR_MKEY_URS_ACCESS_ID";
  public static final String MKEY_URS_APK_SIGN = "YOUR_MKEY_URS_APK_SIGN";
  public static final String MKEY_URS_CLIENT_PRIVATE_DAT = "mkey_key_private.dat";
  public static final String MKEY_URS_SERVER_PUBLIC_DAT = "mkey_key_public.dat";
  public static final String NIS_CAPTCHA_ID = "YOUR_NIS_CAPTCHA_ID";
  public static final String BILIBILI_APP_ID_TEST = "YOUR_BILIBILI_APP_ID_TEST";
  public static final String ONE_PASS_BIZ_ID = "YOUR_ONE_PASS_BIZ_ID";
}
