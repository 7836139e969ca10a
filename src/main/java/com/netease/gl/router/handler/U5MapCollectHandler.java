/*
 * Handles action type 106 and reports login scene type 3 to the auth-handling base class. It opens
 * the collect screen only when the route value equals one fixed string, and does nothing for any
 * other value.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5PartyCollectActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class U5MapCollectHandler extends SupportAuthRouterHandler {

    @Override
    public int loginSceneType(@NonNull GlRouterParams glRouterParams) {
        return 3;
    }

    @Override
    public int actionType() {
        return 106;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        // The value must be non-null here, because equals is called on it directly rather than
        // through TextUtils.
        if (glRouterParams.getValue().equals(Util.d("qcmjsb2s\n"))) {
            U5PartyCollectActivity.start(context);
        }
    }
}
