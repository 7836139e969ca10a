/*
 * Handles action 57 by parsing the value as a URI and passing it back into the router, so one
 * route can carry another nested route.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.netease.gl.router.GlRouter;
import com.netease.gl.router.GlRouterParams;

public class PushSchemeHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 57;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        // The nested URI is dispatched with the same context, so whichever handler it maps to runs
        // as if called directly.
        GlRouter.getInstance().handle(context, Uri.parse(routeParams.getValue()));
    }
}
