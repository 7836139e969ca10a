/*
 * Opens the mall main screen with the URL carried in the parameter's value; a null or empty value
 * is ignored.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.mall.ui.MallMainActivity;
import com.netease.gl.router.GlRouterParams;

public class MallHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 41;
    }

    @Override
    public void handle(final Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82215, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        final String url = params.getValue();
        // TextUtils.isEmpty treats null and "" alike, so MallMainActivity.start is never called
        // with either.
        if (TextUtils.isEmpty(url)) return;
        MallMainActivity.start(context, url);
    }
}
