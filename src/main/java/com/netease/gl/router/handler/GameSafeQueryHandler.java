/*
 * Opens the query process screen for the game id in the router value; an empty or null value opens
 * nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class GameSafeQueryHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 17;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        Sdks.compMKeySdk.startGameQueryProcessActivity(context, params.getValue());
    }
}
