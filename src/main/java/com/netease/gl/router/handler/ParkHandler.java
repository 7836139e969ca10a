/*
 * Handles action 104 after the auth check. Only when the value equals one fixed string does it
 * open the U5 party page, passing the extras through unchanged; any other value does nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5PartyActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

/**
 * 打开 U5 派对页
 */
public class ParkHandler extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 104;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routeParams) {
        if (Util.d("ick=\n").equals(routeParams.getValue())) {
            U5PartyActivity.start(context, routeParams.getExtStr());
        }

    }
}
