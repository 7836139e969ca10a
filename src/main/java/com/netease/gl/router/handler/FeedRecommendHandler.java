/*
 * Handles action type 34 by opening FeedCommissionDetailActivity with the router value as its only
 * argument. Null or empty values are skipped.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.feed.detail.activity.FeedCommissionDetailActivity;
import com.netease.gl.router.GlRouterParams;

public class FeedRecommendHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 34;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        if (TextUtils.isEmpty(routerParams.getValue())) {
            return;
        }
        // getValue is read again here, so it has to return the same string that passed the
        // emptiness check above.
        FeedCommissionDetailActivity.start(context, routerParams.getValue());
    }

}
