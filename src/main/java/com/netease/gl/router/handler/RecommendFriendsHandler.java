/*
 * Handles action 72. A logged-in user gets the full discover-friends page opened on the current
 * tracked activity, while a logged-out user is sent to the welcome activity with a home page index
 * string.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class RecommendFriendsHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 72;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        if (RepoHelper.isLogined()) {
            // The passed context is unused on this branch; the page starts from the activity
            // manager's current activity.
            DiscoverFriendActivity.startDiscoverFriendFull(GLActivityManager.getInstance().getCurrentActivity());
        } else {
            WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
        }
    }

}
