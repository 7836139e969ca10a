/*
 * Routes to the game center home when the router value is empty, or to the detail screen of the
 * game whose id is that value. Before routing, if the calling context's class name matches one of
 * two encoded markers, the game id is recorded with the game detail visit helper under the
 * FROM_CCSDK origin.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.servicegamecenter.bean.GameCenterAdTag;

public class GameCenterHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 3;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        String gameID = params.getValue();
        if (isPluginCC(context)) {
            // Recording happens before the empty check below, so it runs even when the game id is
            // empty.
            Sdks.compFeedSdk.getGameDetailVisitLocationHelper().setVisitLocationInfo(gameID, IGameDetailVisitLogHelper.FROM_CCSDK, null);
        }
        if (TextUtils.isEmpty(gameID)) {
            Sdks.getServiceGameCenterSdk().startGameCenterActivity(context);
        } else {
            if (params.getExtObj() != null && params.getExtObj() instanceof GameCenterAdTag) {
                Sdks.getCompfeedGameSdk().startGameDetailActivity(context, gameID, false);
            }else {
                Sdks.getCompfeedGameSdk().startGameDetailActivity(context, gameID, false);
            }
        }
    }

    /**
     * Matches on a substring of the context's runtime class name; a null context returns false.
     * Both checks set the same result, so either match is enough.
     */
    private boolean isPluginCC(Context context) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (context.getClass().getName().contains(com.netease.xcrash.Util.d(""))) {
            result = true;
        } else if (context.getClass().getName().contains(com.netease.xcrash.Util.d(""))) {
            result = true;
        }
        return result;
    }
}
