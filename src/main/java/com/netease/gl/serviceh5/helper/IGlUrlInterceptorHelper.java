package com.netease.gl.serviceh5.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What GlUrlInterceptorHelper offers through ServiceH5Sdk.glUrlInterceptorHelper(): urls the app
 * routes itself instead of loading them in a web page.
 */
public interface IGlUrlInterceptorHelper {
    boolean interceptInternal(Fragment fragment, Context context, String inputUrl);

    boolean interceptInternal(Context context, String inputUrl);

    boolean canIntercept(String inputUrl);

    boolean intercept(Fragment fragment, Context context, String inputUrl, String title);

    boolean intercept(Context context, String inputUrl, String title);

    boolean intercept(Context context, String inputUrl, String title, String subTitle, boolean isRoomId,
                      String platform, boolean isTGame, boolean isShowingTop);
}
