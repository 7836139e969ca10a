package com.netease.epay.sdk.base.ui;

/**
 * A page that shows nothing of its own and only starts a controller; it names the action it
 * starts.
 */
public interface IPageWithoutUI {
    String getControllerAction();
}
