package com.netease.cloudmusic.module.reactnative.webview

/**
 * The app's provider of the web view fragment that an RN page's web view component shows; the host
 * keeps it per activity (RNContainerManager.tempWebViewMap).
 */
interface IRNWebFragmentProviderInner
