package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.router.GlRouter;
import com.netease.gl.router.GlRouterParams;

/**
 * Routes from the message home tab: each goes through the program's router, whose handler chain
 * opens what the route names.
 */
public class MessageRouteHandler {

    public void route(Context context, GlRouterParams params) {
        GlRouter.getInstance().handle(context, params);
    }
}
