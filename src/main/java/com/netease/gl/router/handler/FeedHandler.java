/*
 * Handles action type 2 by opening the feed detail screen for the router value, split into a first
 * segment and an optional second one. When the circle tab is in the foreground, it also passes the
 * last game square id and sets the circle flag.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class FeedHandler extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 2;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routerParams) {
        if (TextUtils.isEmpty(routerParams.getValue())) {
            return;
        }
        String squareId = null;
        boolean isCirCle = false;
        // Outside the circle tab, squareId stays null and isCirCle stays false.
        if(FeedRouter.router.isCircleCirCleTabForeground()){
            squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            isCirCle = true;
        }
        String feedForm;
        // A null or empty extra string falls back to a fixed feedForm from Util.d.
        if(TextUtils.isEmpty(routerParams.getExtStr())){
            feedForm = Util.d("");
        }else{
            feedForm = routerParams.getExtStr();
        }
        String[] segment = routerParams.getValue().split(Util.d(""));
        // One segment passes an empty string as the second argument, and two or more use only the
        // first two. A non-empty value made only of separators splits into zero segments and opens
        // nothing.
        if (segment.length == 1) {
            FeedDetailActivityVM.start(context, segment[0],"",0,false,feedForm,squareId,isCirCle);
        } else if (segment.length >= 2) {
            FeedDetailActivityVM.start(context, segment[0], segment[1],0,false,feedForm,squareId,isCirCle);
        }
    }

}
