package com.netease.gl.router;

import android.content.Context;

/**
 * Opens the screen of one kind of route: the handler chain gives a route to the first handler
 * that intercepts it.
 */
public interface GlRouterHandler {

    boolean intercept(GlRouterParams params);

    void handle(Context context, GlRouterParams params);
}
