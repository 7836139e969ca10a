/*
 * Opens the match subject screen for the id carried in the router value, doing nothing when the
 * params are null or the value is empty.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.match.activity.MatchSubjectActivity;
import com.netease.gl.router.GlRouterParams;

public class GameSportsHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 83;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (params == null || TextUtils.isEmpty(params.getValue())) {
            return;
        }

        MatchSubjectActivity.start(context, params.getValue());
    }
}
