package com.netease.epay.sdk.h5c;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * Speeds up the H5C pages: warms WebViews, DNS and resources, serves offline packages
 * (H5CWebTurbo).
 */
public abstract class AbsWebTurbo {
    public abstract void init(Context context, WebTurboConfig config);

    public abstract void initOfflinePkg(FragmentActivity activity);

    /** The offline package's response for the request, or null to load it from the network. */
    public abstract WebResourceResponse interceptRequest(WebView webView, String offlinePkgName, String url);

    public abstract void destroy();
}
