/*
 * Maps a named web action to a feed route, and ignores a null context, an empty action or any
 * action it does not list. The recharge action opens the game selection and then the recharge
 * page. The cbg action forwards the url, name and title_action extras from the hosting Activity's
 * intent, sets the cbg page tracker's log from this context, and then opens the cbg game
 * selection.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.gl.glbase.log.page.core.PageLogUtil;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.webview.WebAction;

import routing.FeedRouter;

public class WebActionHandler implements WebAction {

    public static void handleAction(Context context, String action) {
        if (context == null) { //首先判断context是否为null
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "action_recharge_select_game":
                // Both routes are opened in this order, one call straight after the other.
                FeedRouter.router.openRechargeSelect(context);
                FeedRouter.router.openRecharge(context);
                break;
            case "action_cbg_select_game":
                String jsapiName = "";
                String titleAction = "";
                String jsapiUrl = "";
                // The extras are read only when the context is an Activity; otherwise, or when the
                // intent is null, empty strings are passed on. Extras that are missing come back
                // as null.
                if (context instanceof Activity) {
                    Activity mActivity = (Activity) context;
                    Intent intent = mActivity.getIntent();
                    if (intent != null) {
                        jsapiUrl = intent.getStringExtra("url");
                        jsapiName = intent.getStringExtra("name");
                        titleAction = intent.getStringExtra("title_action");
                    }
                }
                // The page log is set before navigating, so the cbg page tracker already holds
                // this context's log when the selection page opens.
                Sdks.compFeedCbg.getPageTracker().setPageLog(PageLogUtil.getPageLog(context)); // cbg页面
                FeedRouter.router.openCbgSelectGame(context, jsapiUrl, jsapiName, titleAction);
                break;
        }
    }

}
