/*
 * Opens the top video list for action type 59, passing the route value through unchecked together
 * with a fixed false flag.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.circle.activity.TopVideoListActivity;
import com.netease.gl.router.GlRouterParams;

public class TopVideoListHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 59;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        TopVideoListActivity.start(context, params.getValue(), false);
    }
}
