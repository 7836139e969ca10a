/*
 * Router handler for type code 9 that opens AdVideoActivity with the AdData carried in the params'
 * extra object, unless a Robust patch handles the call.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.ui.activity.AdVideoActivity;

public class AdVideoHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 9;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{context, params}, this, patchRedirect, false, 82028, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            // A null extra object, or one of any other type, fails this check, and the call then
            // returns without opening anything.
            if (params.getExtObj() instanceof AdData) {
                AdVideoActivity.startAdVideoActivity(context, (AdData) params.getExtObj());
            }
        }
    }
}
