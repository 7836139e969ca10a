/*
 * Opens the gift center screen of the game center SDK and passes the router parameter's value to
 * it unchanged. If a Robust hot patch is registered, PatchProxy can run the patch in place of the
 * method body.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class GiftCenterHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 58;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // When a Robust patch reports that it handled the call, handling ends here and the gift
        // center is not opened.
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82193, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceGameCenterSdk().startGiftCenterActivity(context, params.getValue());
    }
}
