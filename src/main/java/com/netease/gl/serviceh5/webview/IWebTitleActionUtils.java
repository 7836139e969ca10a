package com.netease.gl.serviceh5.webview;

/** Handles the action that a web page's title bar names. */
public interface IWebTitleActionUtils {
}
