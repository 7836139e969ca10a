/*
 * Handles action 7 after the auth check. When a value is given, it opens the opinion PK page with
 * that value, using the passed context if it is an Activity and the current tracked activity
 * otherwise.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.compfeed.feed.detail.activity.OpinionPKActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;

public class OpinionPkHandler extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 7;
    }


    @Override
    public void handleInternal(Context context, GlRouterParams routeParams) {
        if (!TextUtils.isEmpty(routeParams.getValue())) {
            // A context that is not an Activity, such as an application context, falls back to the
            // activity manager's current activity; if none is tracked, nothing opens.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = GLActivityManager.getInstance().getCurrentActivity();
            }
            if (activity != null) {
                OpinionPKActivity.start(activity, routeParams.getValue());
            }
        }

    }


}
