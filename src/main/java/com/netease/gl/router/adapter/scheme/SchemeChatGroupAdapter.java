/*
 * Turns a Uri into a GlRouterParams holding the fixed value 46 and an empty string, and nothing in
 * the Uri changes the result. The Object overloads required by AbsSchemeAdapter cast their
 * argument to Uri and delegate to the Uri overloads. Each method first asks the Robust PatchProxy
 * hook in changeQuickRedirect whether a patch replaces it.
 */
package com.netease.gl.router.adapter.scheme;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

public class SchemeChatGroupAdapter extends AbsSchemeAdapter  {
    /**
     * Robust patch hook shared by all instances. While it has no patch for a method's number,
     * PatchProxy reports unsupported and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void afterParse(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81744, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterParse(uri);
    }

    @Override
    String actionType() {
        return Util.d("");
    }

    public GlRouterParams parse(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 81743, new Class[]{Uri.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // The result ignores uri, so every Uri, even one with no query, maps to the same
        // parameters.
        return new GlRouterParams(46, "");
    }

    @Override
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81745, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException when the argument is not a Uri.
        afterParse((Uri) obj);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81746, new Class[]{Object.class}, GlRouterParams.class);
        return proxyResult.isSupported ? (GlRouterParams) proxyResult.result : parse((Uri) obj);
    }
}
