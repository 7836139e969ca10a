// Stand-in for the Bilibili web container's client (com.bilibili.app.comm.bh.NetStatusListener):
// what the page's navigations and loads are asked of. By default the view loads every URL itself.
package com.bilibili.app.comm.bh;

import web.WebRequest;

public abstract class NetStatusListener {

    public boolean shouldOverrideUrl(BiliWebView view, String url) {
        return false;
    }

    public boolean shouldOverrideRequest(BiliWebView view, WebRequest request) {
        return false;
    }
}
