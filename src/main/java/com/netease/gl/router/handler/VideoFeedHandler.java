/*
 * Opens the vertical video stream activity for the feed id given as the route value, with more
 * items fetched. An empty feed id ends the route without opening anything; otherwise the builder
 * also gets the current game square id and the calling page's key before starting.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.util.ActivityUtils;

public class VideoFeedHandler extends AbsRouterHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 37;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82404, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE);
        if (srProxyResult.isSupported) {
            return;
        }
        // The same feed id is passed twice, as the feed to show and as the ulink value.
        final String feedId = params.getValue();
        if (TextUtils.isEmpty(feedId)) {
            return;
        }
        new GlVideoStreamActivityV2.Builder()
                .setFeedId(feedId)
                .setSquareId(Sdks.serviceFeedSdk.squareCache().getLastGameSquareId())
                .setFromPageKey(ActivityUtils.getPageKey(context))
                .setUlinkValue(feedId)
                .setFetchMore(true)
                .startVideoStream(context);
    }
}
