/*
 * Opens the game wiki screen from an AppConfigEntity carried as the router's extra object,
 * ignoring the string value.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class GameWikiHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 20;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // The instanceof test is false for null and for any other type, so in those cases the call
        // does nothing.
        if (params.getExtObj() instanceof AppConfigEntity) {
            GameWikiActivity.start(context, (AppConfigEntity) params.getExtObj());
        }
    }
}
