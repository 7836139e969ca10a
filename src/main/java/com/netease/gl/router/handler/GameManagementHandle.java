/*
 * Passes the game id from the router value to the game center service's game management handling.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;

public class GameManagementHandle extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 64;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        // A null context or params ends the call; a null or empty game id is still passed on
        // unchanged.
        if (context == null || params == null) {
            return;
        }
        String gameId = params.getValue();

        Sdks.getServiceGameCenterSdk().handleGameManagement(context, gameId);
    }
}
