/*
 * Handles messages of jump type 5 and maps them to router parameters of type 2 holding the
 * message's value. The match comes from AbsMsgAdapter.hit, and the Object overload of parse casts
 * and delegates. PatchProxy gets the first chance to answer each call.
 */
package com.netease.gl.router.adapter.msg;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;

public class MsgFeedAdapter extends AbsMsgAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int jumpType() {
        return 5;
    }

    public GlRouterParams parse(@NonNull MsgParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81659, new Class[]{MsgParams.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // The jump type 5 becomes router type 2; the value is passed on unchanged, even when it is
        // null.
        return new GlRouterParams(2, params.getValue());
    }

    @Override
    public GlRouterParams parse(@NonNull Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81660, new Class[]{Object.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // Throws ClassCastException for a non-MsgParams argument.
        return parse((MsgParams) o);
    }
}
