/*
 * Implements the web acceleration hooks by delegating. init starts WebView preparation, DNS
 * prefetch and resource preload as the config enables them, and records the offline package flags.
 * initOfflinePkg later creates the offline package manager from those flags, and interceptRequest
 * routes through it once it exists; destroy releases each helper.
 */
package com.netease.epay.sdk.h5c.turbo;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.h5c.AbsWebTurbo;
import com.netease.epay.sdk.h5c.WebTurboConfig;
import com.netease.epay.sdk.h5c.turbo.offlinepkg.OfflinePkgManager;

@Keep
public class H5CWebTurbo extends AbsWebTurbo {

    private H5CDnsPrefetch dnsPrefetch;
    private H5CWebResourcePreload webResourcePreload;
    private boolean enableOfflinePkg;
    private boolean enableOfflinePkgPrefetch;
    private OfflinePkgManager offlinePkgManager;

    /**
     * Both helpers are created here and do nothing until init starts them.
     */
    @Keep
    public H5CWebTurbo() {
        dnsPrefetch = new H5CDnsPrefetch();
        webResourcePreload = new H5CWebResourcePreload();
    }

    /**
     * Clears the shared WebView cache, then drops each helper. Only the constructor creates
     * dnsPrefetch and webResourcePreload, so a later init finds them null and skips them.
     */
    @Keep
    @Override
    public void destroy() {
        H5CWebViewCacheHolder.getInstance().destroy();
        dnsPrefetch = null;

        if (webResourcePreload != null) {
            webResourcePreload.destroy();
            webResourcePreload = null;
        }
        if (offlinePkgManager != null) {
            offlinePkgManager.destroy();
            offlinePkgManager = null;
        }
    }

    /**
     * A null config leaves everything off, including WebView preparation. prepare is called even
     * when preparation is disabled, which records the disabled flag in the holder.
     */
    @Keep
    @Override
    public void init(Context context, WebTurboConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (config != null) {
            H5CWebViewCacheHolder.getInstance().prepare(context, config.enableWebViewPrepare);
            if (config.enableDnsPrefetch) {
                if (dnsPrefetch != null) {
                    dnsPrefetch.start();
                }
            }
            if (config.enableWebResourcePreload) {
                if (webResourcePreload != null) {
                    webResourcePreload.start(context);
                }
            }
            enableOfflinePkg = config.enableOfflinePkg;
            enableOfflinePkgPrefetch = config.enableOfflinePkgPrefetch;
        }
    }

    @Override
    public void initOfflinePkg(FragmentActivity activity) {
        if (enableOfflinePkg) {
            offlinePkgManager = new OfflinePkgManager();
            offlinePkgManager.init(activity, enableOfflinePkgPrefetch);
        }
    }

    /**
     * Returns null, so the WebView loads normally, until initOfflinePkg has created a manager.
     */
    @Override
    public WebResourceResponse interceptRequest(WebView webView, String method, String url) {
        if (offlinePkgManager != null) {
            return offlinePkgManager.interceptRequest(webView, method, url);
        } else {
            return null;
        }
    }

}
