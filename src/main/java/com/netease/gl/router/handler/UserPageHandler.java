/*
 * Opens a user's home page from a route whose value is the user id, optionally at a tab named in
 * the ext string. handleInternal stops without navigating when the id is empty, opens the page
 * with no enter action when the tab is empty, and otherwise converts the tab through
 * tabStrMapToEnterAction.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

/**
 *  用户主页
 */
public class UserPageHandler extends SupportAuthRouterHandler {
    /**
     * Static hook read by every PatchProxy.proxy call here; when a patch reports the call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 6;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82402, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE);
        if (srProxyResult.isSupported) {
            return;
        }
        String nUserId = params.getValue();
        if (TextUtils.isEmpty(nUserId)) {
            return;
        }
        // Any non-empty ext string takes the second branch, even one matching no known tab, and so
        // still passes an enter action.
        String tabStr = params.getExtStr();
        if (TextUtils.isEmpty(tabStr)) {
            HomePageActivity.start(context, nUserId);
        } else {
            HomePageActivity.start(context, nUserId, tabStrMapToEnterAction(tabStr));
        }
    }

    private int tabStrMapToEnterAction(String tabStr) {
        PatchProxyResult srProxyResult = PatchProxy.proxy(new Object[]{tabStr}, this, changeQuickRedirect, false, 82403, new Class[]{String.class}, Integer.TYPE);
        if (srProxyResult.isSupported) {
            return (int) srProxyResult.result;
        }
        // unknown tabs fall back to enter action 1
        if (tabStr.equals(Util.d(""))) {
            return 5;
        }
        if (tabStr.equals(Util.d(""))) {
            return 4;
        }
        if (tabStr.equals(Util.d(""))) {
            return 1;
        }
        if (tabStr.equals(Util.d(""))) {
            return 3;
        }
        if (tabStr.equals(Util.d(""))) {
            return 6;
        }
        if (tabStr.equals(Util.d(""))) {
            return 2;
        }
        return 1;
    }
}
