package com.netease.epay.sdk.base.ui;

/**
 * A page that reports itself under a name of its own rather than its class name.
 */
public interface INamedPage {
    String getPageName();
}
