/*
 * Base for message adapters that pick messages by an integer jump type: hit compares
 * MsgParams.getJumpType() with the subclass's jumpType(). The Object overloads of hit and
 * afterParse cast to MsgParams and delegate, and each passes through PatchProxy first. afterParse
 * does nothing unless a subclass overrides it.
 */
package com.netease.gl.router.adapter.msg;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterAdapter;

public abstract class AbsMsgAdapter implements GlRouterAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each subclass returns the jump type it claims; a message matches only when its own type is
     * equal to this.
     */
    abstract int jumpType();

    @Override
    public void afterParse(Object data) {
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81655, new Class[]{Object.class}, Void.TYPE).isSupported){
            return;
        }
        // Any object that is not a MsgParams, other than null, throws ClassCastException here.
        afterParse(((MsgParams) data));
    }

    public void afterParse(MsgParams data) {}

    public boolean hit(MsgParams data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81654, new Class[]{MsgParams.class}, Boolean.TYPE);
        // Null data returns false instead of throwing.
        return result.isSupported ? (boolean) result.result : data != null && data.getJumpType() == jumpType();
    }

    @Override
    public boolean hit(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81656, new Class[]{Object.class}, Boolean.TYPE);
        return result.isSupported ? (boolean) result.result : hit((MsgParams) data);
    }
}
