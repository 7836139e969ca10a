package com.netease.epay.sdk.h5c;

/**
 * Which speed-ups H5CWebTurbo turns on for the SDK's web pages, as the SDK's configuration hands
 * them over.
 */
public class WebTurboConfig {
    public boolean enableWebViewPrepare;
    public boolean enableDnsPrefetch;
    public boolean enableWebResourcePreload;
    public boolean enableOfflinePkg;
    public boolean enableOfflinePkgPrefetch;
}
