/*
 * Opens the safe mode screen for the game id in the router value, labeled with the name carried in
 * the extra string.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class GameSafeModeHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 15;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        // A null extra string becomes an empty name, so the screen always receives a non-null
        // name; an empty id has already returned above.
        String gameName = "";
        if (params.getExtStr() != null) {
            gameName = params.getExtStr();
        }
        Sdks.compMKeySdk.startGameSafeModelActivity(context, params.getValue(), gameName);
    }
}
