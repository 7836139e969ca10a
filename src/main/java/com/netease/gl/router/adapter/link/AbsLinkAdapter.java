/*
 * Gives link adapters typed entry points: the Object-based GlRouterAdapter methods hit, parse and
 * afterParse each cast to LinkParams and forward to overloads. Subclasses must implement hit and
 * parse, while afterParse does nothing by default.
 */
package com.netease.gl.router.adapter.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.router.GlRouterAdapter;
import com.netease.gl.router.GlRouterParams;

/**
 * link数据自定义Adapter
 */
public abstract class AbsLinkAdapter implements GlRouterAdapter {

    @Override
    public void afterParse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81506, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the hit and parse bridges below, this bridge checks for a Robust patch before
        // casting.
        afterParse((LinkParams) obj);
    }

    /**
     * 解析完成后调用
     */
    public void afterParse(LinkParams params) {

    }

    @Override
    public boolean hit(Object obj) {
        // A non-LinkParams argument throws ClassCastException here; a null passes the cast and
        // reaches the subclass's hit.
        return hit((LinkParams) obj);
    }

    @Override
    public GlRouterParams parse(Object obj) {
        return parse((LinkParams) obj);
    }

    public abstract boolean hit(LinkParams params);

    public abstract GlRouterParams parse(LinkParams params);

    public static ChangeQuickRedirect changeQuickRedirect;
}
