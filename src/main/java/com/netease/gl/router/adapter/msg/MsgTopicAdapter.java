/*
 * Handles messages of jump type 6 and maps them to router parameters of type 8 with the message's
 * value. Matching is inherited from AbsMsgAdapter. The Object overload of parse casts and
 * delegates, and each method lets PatchProxy answer first.
 */
package com.netease.gl.router.adapter.msg;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;

public class MsgTopicAdapter extends AbsMsgAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int jumpType() {
        return 6;
    }

    public GlRouterParams parse(@NonNull MsgParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81667, new Class[]{MsgParams.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // The jump type 6 becomes router type 8; the value is forwarded unchanged, even when it is
        // null.
        return new GlRouterParams(8, params.getValue());
    }

    @Override
    public GlRouterParams parse(@NonNull Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 81668, new Class[]{Object.class}, GlRouterParams.class);
        if(result.isSupported){
            return (GlRouterParams) result.result;
        }
        // Throws ClassCastException for a non-MsgParams argument.
        return parse((MsgParams) o);
    }
}
