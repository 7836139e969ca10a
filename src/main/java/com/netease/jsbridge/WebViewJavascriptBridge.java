package com.netease.jsbridge;

/**
 * Sending to the page's default handler.
 */
public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
