/*
 * Router handler for type code 36 that opens AccountFunctionBoxActivity through handleInternal,
 * inherited from SupportAuthRouterHandler, unless a Robust patch reports support and replaces the
 * launch.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.ui.activity.AccountFunctionBoxActivity;

public class AccountBoxHandler extends SupportAuthRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 36;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if(PatchProxy.proxy(new Object[]{context, glRouterParams}, this, patchRedirect, false, 82024, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing from glRouterParams is used here; only the context reaches the activity starter.
        AccountFunctionBoxActivity.start(context);
    }
}
