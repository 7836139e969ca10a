/*
 * Handles action type 76 by starting WelcomeActivity on the home page. When the router value
 * matches one string, it also queues a HomePageCheckoutEvent through OrderEventHelper with a
 * one-element string array. Any exception is printed and swallowed.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class DiscoveryTabCheckHandle extends SupportAuthRouterHandler {

    public final static String RECOMMEND_TAB = "recommend";//推荐发现tab
    public final static String TOP_TAB = "top";     //热榜tab
    public final static String CLOUD_GAME_TAB = "zennoRio";//云游戏tab


    @Override
    public int actionType() {
        return 76;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams routerParams) {
        // A null context or null params returns before anything starts.
        if (context == null || routerParams == null) return;
        try {
            String value = routerParams.getValue();
            // The home page start happens for every value and comes before the match check, so an
            // unmatched value still lands on the home page.
            WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""));
            // safeEquals is called with the Util.d string first and the router value second. Only
            // a match queues the event.
            if (StringUtil.safeEquals(Util.d(""),value)){
                OrderEventHelper.getInstance().toDo(new HomePageCheckoutEvent(Util.d("")), new String[]{Util.d("")});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
