package com.netease.gl.serviceh5.jssdk.bean.request;

/** Told when the page's JS SDK has loaded and said so through the bridge. */
public interface JsBridgeLoadSuccessListener {
    void onLoadSuccess();
}
