/*
 * Opens a feed item in the long-text detail activity from a value holding one or two ids joined by
 * a separator, and passes the extra string along. When the circle tab is in the foreground, it
 * also passes the latest game square id from the feed cache. It runs through
 * SupportAuthRouterHandler's handleInternal, and an empty value does nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class LongTextHandler extends SupportAuthRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 5;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82210, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }


        //获取当前tab中，圈子tab的状态
        String gameSquareId = null;
        // Both stay at their defaults, null and false, unless the circle tab is in the foreground.
        boolean isCircleCircleTab = false;
        if (FeedRouter.router.isCircleCirCleTabForeground()) {
            //查找 circle 中，最新的 gameSquareId
            gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            isCircleCircleTab = true;
        }

        // A null extra is replaced by the Util.d string, so start never gets null for it.
        String extStr = params.getExtStr() != null ? params.getExtStr() : Util.d("");
        // split treats the separator as a regex and drops trailing empty parts. For three parts
        // "a", "b" and "c", only a and b are used. A value made only of separators gives length 0,
        // and then nothing opens.
        String[] split = params.getValue().split(Util.d(""));

        if (split.length == 1) {
            // With one part, the second id is passed as an empty string.
            FeedDetailActivityVM.start(context, split[0], "", 0, false, extStr, gameSquareId, isCircleCircleTab, FeedLongTextActivity.class);
        } else if (split.length >= 2) {
            FeedDetailActivityVM.start(context, split[0], split[1], 0, false, extStr, gameSquareId, isCircleCircleTab, FeedLongTextActivity.class);
        }
    }
}
