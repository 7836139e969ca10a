/*
 * Opens the game strategy screen from an AppConfigEntity passed as the router's extra object; the
 * string value is not used.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.activity.GameStrategyActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class GameStrategyHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 19;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // The instanceof check also rejects null, so a missing or differently typed extra object
        // opens nothing.
        if (params.getExtObj() instanceof AppConfigEntity) {
            GameStrategyActivity.start(context, (AppConfigEntity) params.getExtObj());
        }
    }
}
