/*
 * Base for router handlers that claim parameters by type code: each subclass supplies actionType,
 * and intercept compares it with GlRouterParams.getType unless a Robust patch answers first.
 */
package com.netease.gl.router.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterHandler;
import com.netease.gl.router.GlRouterParams;

public abstract class AbsRouterHandler implements GlRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    abstract int actionType();

    @Override
    public boolean intercept(GlRouterParams params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        boolean intercepted = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 82023, new Class[]{GlRouterParams.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Null params are never claimed; for example, a handler returning 9 claims only params
        // whose type is 9.
        if (params != null && params.getType() == this.actionType()) {
            intercepted = true;
        }
        return intercepted;
    }
}
