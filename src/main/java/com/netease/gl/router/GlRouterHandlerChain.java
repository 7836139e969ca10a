/*
 * Holds the handlers that act on parsed GlRouterParams and dispatches each params object to one of
 * them. findHandler asks handlers whether they intercept the params, handle runs the handler
 * found, and addHandler fills the list in insertion order. Params that no handler intercepts are
 * dropped silently. Handler exceptions are printed and swallowed here, so GlRouter's callers learn
 * of neither.
 */
package com.netease.gl.router;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GlRouterHandlerChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GlRouterHandler> mRouterHandlerList = new ArrayList();

    /**
     * Runs ListUtils.find with intercept(params) as the only test; a null result means no handler
     * intercepted. A handler that returns true claims the params even if its handle then does
     * nothing.
     */
    private GlRouterHandler findHandler(final GlRouterParams params) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterHandlerChain.changeQuickRedirect;
        Object[] args = {params};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 81318, new Class[]{GlRouterParams.class}, GlRouterHandler.class);
        if (patchProxyResult.isSupported) {
            return (GlRouterHandler) patchProxyResult.result;
        }
        return ListUtils.find(this.mRouterHandlerList, handler -> {
            ChangeQuickRedirect lambdaRedirect = GlRouterHandlerChain.changeQuickRedirect;
            Object[] lambdaArgs = {params, handler};
            PatchProxyResult lambdaResult = PatchProxy.proxy(lambdaArgs, null, lambdaRedirect, true, 81320, new Class[]{GlRouterParams.class, GlRouterHandler.class}, Boolean.TYPE);
            return lambdaResult.isSupported ? ((Boolean) lambdaResult.result).booleanValue() : handler.intercept(params);
        });
    }

    /**
     * Appends without checks; a handler added twice is kept twice.
     */
    public void addHandler(GlRouterHandler glRouterHandler) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterHandlerChain.changeQuickRedirect;
        Object[] args = {glRouterHandler};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81317, new Class[]{GlRouterHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRouterHandlerList.add(glRouterHandler);
    }

    public void handle(Context context, GlRouterParams params) {
        ChangeQuickRedirect changeQuickRedirect = GlRouterHandlerChain.changeQuickRedirect;
        Object[] args = {context, params};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 81319, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            GlRouterHandler findHandler = findHandler(params);
            // With no matching handler this returns quietly, with no fallback and no toast, so a
            // true result already returned by GlRouter's URL, scheme or link overloads still
            // stands.
            if (findHandler == null) {
                return;
            }
            findHandler.handle(context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
