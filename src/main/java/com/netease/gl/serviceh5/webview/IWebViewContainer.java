/*
 * Contract a WebView host implements to supply share parameters, menus, a JS role listener and a
 * bridge handler, any of which may be null. Three members have defaults, so implementers must
 * provide only the other four.
 */
package com.netease.gl.serviceh5.webview;

import androidx.annotation.Nullable;

import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.serviceh5.share.OnShareParams;

public interface IWebViewContainer {
    @Nullable
    OnShareParams getShareParams();

    @Nullable
    SupportMenu getSupportMenu();

    @Nullable
    SupportShareMenu getSupportShareMenu();

    @Nullable
    default SupportShareMenu getSupportShareMenuForSharePicture() {
        return null;
    }


    @Nullable
    JsInvokeRoleInterface getListenerRoleInvokeByJs();

    /**
     * Empty by default, so the visibility change is simply ignored unless overridden.
     */
    default void onTransparentFullWebViewVisible(boolean isVisible) {
    }

    /**
     * Null by default, meaning the host supplies no bridge handler.
     */
    default
    @Nullable

    IBridgeHandler getBridgeHandler() {
        return null;
    }
}
