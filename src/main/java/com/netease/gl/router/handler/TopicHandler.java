/*
 * Handles action type 8 by opening topic detail for the route value once it has been trimmed. The
 * feed log helper's direct return type is set first, and only when a screen will actually open.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class TopicHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 8;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        String value = glRouterParams.getValue();
        if (!TextUtils.isEmpty(value)) {
            String trimmedValue = value.trim();
            // A value of spaces only, such as "   ", passes the first check but trims to empty, so
            // nothing is opened.
            if (!TextUtils.isEmpty(trimmedValue)) {
                Sdks.getServiceFeedSdk().topEnterLogHelper().setDirectReturnType(Util.d("zcg=\n"));
                TopicDetailActivity.start(context, trimmedValue);
            }
        }
    }
}
