/*
 * Opens the game classification screen, filtered by the router value when one is given.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class GameCategoryHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 71;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        String filterId = params.getValue();

        if (context != null) {
            // An empty but non-null value still takes the filtered overload; only null opens the
            // unfiltered screen, and a null context opens nothing.
            if (filterId == null) {
                Sdks.getServiceGameCenterSdk().startGameClassifyActivity(context);
            } else {
                Sdks.getServiceGameCenterSdk().startGameClassifyActivity(context, filterId);
            }
        }

    }
}
