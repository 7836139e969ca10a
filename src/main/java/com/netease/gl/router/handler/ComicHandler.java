/*
 * Handles action type 27 behind SupportAuthRouterHandler by splitting the router value into two
 * segments. It then opens FeedDetailActivityVM with FeedVComicActivity as the target screen class.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class ComicHandler extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 27;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routerParams) {
        if (TextUtils.isEmpty(routerParams.getValue())) {
            return;
        }
        String value = routerParams.getValue();
        // The separator comes from Util.d, and String.split treats it as a regular expression.
        String[] segment = value.split(Util.d("xw==\n"));
        // A value with fewer than two segments, such as one with no separator at all, opens
        // nothing. Segments past the second are ignored.
        if (segment.length >= 2) {
            FeedDetailActivityVM.start(context, segment[0], segment[1], FeedVComicActivity.class);
        }
    }
}
