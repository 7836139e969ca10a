/*
 * Handles action type 74 by handing the router value and the current foreground activity to the
 * ZennoRio manager from the SDK registry. Null inputs return early, and any exception is printed
 * and swallowed.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;

public class ZennoRioHandle extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 74; //打开云游戏
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routerParams) {
        if (context == null || routerParams == null) return;
        try {
            String value = routerParams.getValue();
            // The activity comes from GLActivityManager, not from the context argument, so the two
            // may differ.
            Sdks.getServiceZennoRioSdk().zennoRioManager().openZennoRio(value, GLActivityManager.getInstance().getCurrentActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
