package com.netease.mkey;

public final class BuildConfig {
  /** The pay SDK version the key's wallet pages report. */
  public static final String EPAY_VERSION = com.netease.epay.sdk.base.BuildConfig.ARTIFACT_VERSION;
}
