/*
 * Parses the router value as an integer and opens the home page through the welcome screen,
 * picking one of two entries by whether the number is 1.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;

public class FriendPageHandler extends SupportAuthRouterHandler {
    @Override
    public int actionType() {
        return 32;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        int index = 0;
        // A missing or non-numeric value throws, is logged, and leaves index at 0, which takes the
        // same branch as any value other than 1.
        try {
            index = Integer.parseInt(glRouterParams.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WelcomeActivity.startAndIndexToForHomePage(context, index == 1 ? com.netease.xcrash.Util.d("") : com.netease.xcrash.Util.d(""));
    }

}
