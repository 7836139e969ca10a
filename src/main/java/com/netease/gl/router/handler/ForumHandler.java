/*
 * Opens the game forum screen for the game id in the router value after fetching that game's
 * circle detail. The fetch runs as an RxJava Observable on an IO thread with results delivered on
 * the main thread, and the activity starts only when the response carries a non-null payload.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.feed.detail.activity.GameForumActivity;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;

public class ForumHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 33;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        String gameID = params.getValue();
        DiscoveryRepo repo = RepoHelper.getDiscoveryRepo();
        if (repo != null) {
            // Errors go to an empty consumer, so a failed fetch silently opens nothing; with no
            // discovery repository the call does nothing at all.
            repo.getGameCircleDetail2(gameID).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe((gameContent) -> {
                        if (gameContent != null && gameContent.getSpecific() != null) {
                            GameForumActivity.start(context, gameContent.getSpecific());
                        }
                    }, Rx2Creator.emptyThrowable());
        }
    }
}
