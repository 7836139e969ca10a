/*
 * Handles router action type 100, which selects a home page tab and may then open a web page. In
 * handleInternal the route value picks the target tab. Several keys are used as the tab name
 * directly, while one key builds the name from a prefix plus the ext string. The home page is
 * opened at that tab, and a HomePageCheckoutEvent is posted only when the name starts with the
 * prefix. Separately, a non-empty extStr1 is launched as a web URL.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class SelectTabBarHandler extends SupportAuthRouterHandler {

    public static final String TAB_CHANNEL = "channel";
    public static final String TAB_PLAZA = "plaza";
    public static final String TAB_GAME = "game";
    public static final String TAB_MINE = "mine";
    public static final String TAB_DISCOVERY = "discovery";
    public static final String TAB_SQUARE = "square";

    @Override
    public int actionType() {
        return 100;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        if (context == null || params == null) {
            return;
        }
        try {
            String tabKey = params.getValue();
            String tabExt = params.getExtStr();
            // The same prefix is checked again after navigation to decide whether a checkout event
            // must be posted.
            final String checkoutPrefix = Util.d("");
            // Stays null when the key is empty or unmatched, which skips the home page step but
            // not the URL step further down.
            String targetTab = null;
            if (!TextUtils.isEmpty(tabKey)) {
                if (tabKey.equals(Util.d("")) || tabKey.equals(Util.d("")) || tabKey.equals(Util.d(""))
                        || tabKey.equals(Util.d("")) || tabKey.equals(Util.d(""))) {
                    // these keys open the home page tab of the same name
                    targetTab = tabKey;
                } else if (tabKey.equals(Util.d(""))) {
                    // If tabExt is null, Java string concatenation yields the prefix followed by
                    // the text null, so the target is still non-null.
                    targetTab = checkoutPrefix + tabExt;
                }
            }
            if (null != targetTab) {
                WelcomeActivity.startAndIndexToForHomePage(context, targetTab);
                if (targetTab.startsWith(checkoutPrefix)) {
                    HomePageCheckoutEvent event = new HomePageCheckoutEvent(targetTab);
                    // TextUtils.equals accepts a null ext string without throwing, so a missing
                    // ext string leaves the flag unset.
                    if (TextUtils.equals(tabExt, Util.d(""))) {
                        event.data.put(Util.d(""), true);
                    }
                    OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""));
                }
            }
            // The URL launch runs whether or not a tab was chosen, and always after any tab
            // navigation.
            String url = params.getExtStr1();
            if (!TextUtils.isEmpty(url)) {
                WebComponentLaunchUtil.launch(context, url);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure in either step never propagates
            // to the router.
            e.printStackTrace();
        }

    }
}
