package com.netease.jsbridge;

/**
 * Takes the page's messages that name no registered handler; it answers each with a fixed reply.
 */
public class DefaultHandler implements BridgeHandler {

    static final String RESPONSE = "DefaultHandler response data";

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(RESPONSE);
        }
    }
}
