/*
 * Handles router action type 101, which moves navigation within the app according to the route's
 * value. As a SupportAuthRouterHandler its work happens in handleInternal. The value is compared
 * with keys returned by Util.d. Matching branches either reopen the home page through
 * WelcomeActivity at a chosen tab and then post a HomePageCheckoutEvent through OrderEventHelper,
 * or open DiscoveryZennoRioActivity. A key that matches nothing does nothing.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.zennorio.DiscoveryZennoRioActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class SelectNavTabHandler extends SupportAuthRouterHandler {

    public static final String TAB_TOP = "top";
    public static final String TAB_FOLLOW = "follow";
    public static final String TAB_CLOUD_GAME = "zennoRio";
    public static final String TAB_RECOMMEND = "recommend";

    @Override
    public int actionType() {
        return 101;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        // A null context or params ends the call silently, before any navigation is attempted.
        if (context == null || params == null) {
            return;
        }
        try {
            String tabKey = params.getValue();
            // An empty or null tab key has nothing to match, so the route is ignored.
            if (TextUtils.isEmpty(tabKey)) {
                return;
            }
            // This one event source value is shared by every checkout event posted in the branches
            // below.
            final String eventSource = Util.d("");
            if (tabKey.equals(Util.d(""))) {
                WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
                // The checkout event is posted only after the home page start request, the same
                // order the inner branches use.
                OrderEventHelper.getInstance().toDo(new HomePageCheckoutEvent(Util.d(""))
                        , eventSource, Util.d(""));
            } else if (tabKey.equals(Util.d(""))) {
                DiscoveryZennoRioActivity.start(context);
            } else {
                // Both inner branches open the same homeTab and differ only in the value given to
                // the checkout event they post.
                final String eventSourceExtra = Util.d("");
                final String homeTab = Util.d("");
                if (tabKey.equals(Util.d(""))) {
                    WelcomeActivity.startAndIndexToForHomePage(context, homeTab);
                    OrderEventHelper.getInstance().toDo(new HomePageCheckoutEvent(Util.d(""))
                            , eventSource, eventSourceExtra);
                } else if (tabKey.equals(Util.d(""))) {
                    WelcomeActivity.startAndIndexToForHomePage(context, homeTab);
                    OrderEventHelper.getInstance().toDo(new HomePageCheckoutEvent(Util.d(""))
                            , eventSource, eventSourceExtra);
                }
            }
        } catch (Exception e) {
            // Any exception from matching or navigation is printed and swallowed here instead of
            // propagating back to the router.
            e.printStackTrace();
        }
    }
}
