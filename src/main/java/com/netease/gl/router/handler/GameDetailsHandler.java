/*
 * Opens the game detail screen for the id in the router value, starting it from an Activity.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

public class GameDetailsHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 35;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        Activity activity = null;
        // A non-Activity context, such as the application, is replaced by the activity the
        // activity manager reports as current; if that is null too, nothing opens.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = GLActivityManager.getInstance().getCurrentActivity();
        }

        if (activity != null) {
            Sdks.getCompfeedGameSdk().startGameDetailActivity(activity, params.getValue(), false);
        }
    }
}
