/*
 * Handles router action type 25 by asking the account service's UI layer to open game selection,
 * forwarding the route's value and ext string along with a fixed argument from Util.d.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SelectGameHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 25;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        Sdks.getServiceAccount().ui().startSelectGameActivityWithAppKey(
                context,
                params.getValue(),
                Util.d("i5me\n"),
                params.getExtStr()
        );
    }
}
