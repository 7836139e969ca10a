package com.netease.gl.serviceshare.share;

import android.content.Context;

/** Callbacks of one share: before it starts, its result per platform, and messages for the user. */
public interface ShareListener extends ShareToContactListener {
    void preShare(String platform, String title, String url);

    void postShare(Context context, int status, String platform, String title, String url);

    void toast(Context context, String text);
}
