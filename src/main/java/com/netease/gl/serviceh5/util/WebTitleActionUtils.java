/*
 * Turns a web page's title-bar action string into a native screen launch by comparing it, in
 * order, against two decoded constants. The first match logs a click and opens a game-selection
 * screen through the shared router. The second match first reads three extras from the hosting
 * Activity's intent, then logs a click with the page id and opens a different game-selection
 * screen with those values.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.webview.IWebTitleActionUtils;
import com.netease.xcrash.Util;

public class WebTitleActionUtils implements IWebTitleActionUtils{

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleTitleAction(Context context, String actionClazz){
        // hot-patch hook: a loaded patch may replace this method
        if(PatchProxy.proxy(new Object[]{context, actionClazz}, null, changeQuickRedirect, true, 112667,
                new Class[]{Context.class, String.class}, void.class).isSupported) return;
        // A null context or a null or empty action is ignored, so nothing is logged or launched.
        if(context == null || TextUtils.isEmpty(actionClazz)) return;
        // An action that matches neither constant falls through and does nothing.
        if (actionClazz.equals(Util.d(""))) {
            ServiceH5Router.INSTANCE.getRouter().mobileGamePayLogHelperClkRechargeChangeGame(context);
            ServiceH5Router.INSTANCE.getRouter().mobileGameRechargeHelperLaunchGameSelectFromH5(context);
        } else if (actionClazz.equals(Util.d(""))) {
            // These empty defaults are kept when the context is not an Activity or has no intent;
            // getStringExtra returns null for a missing extra, and that null is passed on as is.
            String mid = "";
            String pid = "";
            String gid = "";
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    mid = intent.getStringExtra(Util.d(""));
                    pid = intent.getStringExtra(Util.d(""));
                    gid = intent.getStringExtra(Util.d(""));
                }
            }
            // The page id comes from the same context, and the click is logged before the launch.
            Sdks.compFeedCbg.cbgLogHelper().clkCbgChangeGame(PageUtils.findPageId(context));
            ServiceH5Router.INSTANCE.getRouter().launchCbgGameSelectActivityFromH5(context, mid, pid, gid);
        }
    }

}
