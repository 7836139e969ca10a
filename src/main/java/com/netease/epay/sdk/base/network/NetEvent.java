package com.netease.epay.sdk.base.network;

import android.text.TextUtils;

/**
 * The event name a request is logged under: its API, the last part of its address without
 * ".htm" (for example "main" for ".../main.htm").
 */
public final class NetEvent {
    private NetEvent() {
    }

    public static String getEventName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.endsWith(".htm") ? name.substring(0, name.length() - 4) : name;
    }
}
