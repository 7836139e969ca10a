package com.netease.gl.serviceh5.webview.event;

/** Asks the open web pages to refresh. */
public class BrowserRefreshEvent {
}
