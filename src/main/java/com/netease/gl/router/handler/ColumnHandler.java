/*
 * Handles action type 38 by opening ColumnDetailActivity for the slug held in the router value. It
 * also passes a forward-to string chosen from the kind of activity currently in front.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.ColumnDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class ColumnHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 38;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        String slug = routerParams.getValue();
        // A null or empty slug opens nothing.
        if (!TextUtils.isEmpty(slug)) {
            // The checks run in order: a TopicDetailActivity in front wins, then a normal H5 web
            // activity, otherwise the last branch applies. Each branch's string comes from its own
            // Util.d call.
            String isForwardTo=GLActivityManager.getInstance().getCurrentActivity() instanceof TopicDetailActivity ? Util.d("") :
                    Sdks.serviceH5Sdk.isNormalWebActivity(GLActivityManager.getInstance().getCurrentActivity()) ?
                            Util.d("") : Util.d("");
            ColumnDetailActivity.start(context, slug, isForwardTo);
        }
    }

}
