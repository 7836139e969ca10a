package com.netease.gl.serviceh5.util;

import android.content.Context;

/** A link the app opens by itself (UrlRouter): whether it can, and opening it. */
public interface ResourceHelper {
    boolean tryRoute(Context context, String url);

    boolean canRoute(String url);
}
