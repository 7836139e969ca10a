/*
 * Handles action type 84 by passing the router value, held in a variable named json, unchanged to
 * the game SDK to open cooperative game details. A null or empty value opens nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class CooperativeGameHandler extends AbsRouterHandler {

    @Override
    public int actionType() {
        return 84;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        String json = routerParams.getValue();
        if (TextUtils.isEmpty(json)) return;
        Sdks.getCompfeedGameSdk().startCooperativeGameDetailsActivity(context,json);
    }
}
