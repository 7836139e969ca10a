package com.netease.epay.sdk.h5c.mapper;

import com.netease.epay.sdk.h5c.msg.OpenH5cWebViewMsg;
import com.netease.epay.sdk.h5c.ui.H5cPageConfig;

/**
 * Turns a page's request to open another page into that page's configuration.
 */
public final class HybridMsgDataMapper {
    private HybridMsgDataMapper() {
    }

    public static H5cPageConfig from(OpenH5cWebViewMsg msg) {
        H5cPageConfig config = new H5cPageConfig(msg.visible);
        config.showBack = msg.showBack;
        config.showClose = msg.showClose;
        config.title = msg.title;
        config.html = msg.html;
        config.pageInitDta = msg.data;
        config.jsCallbackId = msg.callback;
        return config;
    }
}
