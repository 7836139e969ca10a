/*
 * Opens the tabbed follow-info screen for the logged-in user when this router action fires. Apart
 * from the hot-patch check, the incoming params are not read.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

public class MyFollowerHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 44;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams glRouterParams) {
        if (PatchProxy.proxy(new Object[]{context, glRouterParams}, this, changeQuickRedirect, false, 82223, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The screen is keyed by the current uid from RepoHelper; the empty string and true are
        // passed through as fixed arguments.
        TabbedFollowInfoActivity.start(context, RepoHelper.getUid(), "", true, Util.d(""));
    }
}
