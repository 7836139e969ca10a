package com.netease.gl.serviceh5.helper;

import android.content.Context;

/** Urls that the app opens itself instead of loading them in a web page. */
public interface ResourceHelper {

    boolean tryRoute(Context context, String url);

    boolean canRoute(String url);
}
