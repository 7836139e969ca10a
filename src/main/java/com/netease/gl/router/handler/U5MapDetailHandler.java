/*
 * Handles action type 105 by opening the map detail screen, using the route value as the map key
 * and the ext string to choose the first tab shown.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapDetailActivity;
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class U5MapDetailHandler extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 105;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        String map_key = glRouterParams.getValue();
        String action = glRouterParams.getExtStr();
        // The evaluation tab is the default: a null ext string, or one that matches neither
        // constant, keeps it, and TextUtils.equals compares null without throwing.
        U5MapDetailTab.Type type = U5MapDetailTab.Type.MAP_EVALUATION;
        // The two constants are checked in order, so the first match decides the tab.
        if (TextUtils.equals(action, Util.d(""))) {
            type = U5MapDetailTab.Type.PLAYER_TREND;
        } else if (TextUtils.equals(action, Util.d(""))) {
            type = U5MapDetailTab.Type.PLAY_TOGETHER;
        }
        U5MapDetailActivity.Companion.start(context, map_key, type);
    }

}
