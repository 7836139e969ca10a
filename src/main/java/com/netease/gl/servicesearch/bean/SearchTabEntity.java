/*
 * A feed item that reports the fixed type 19713 and also uses it as its view type. It treats every
 * other feed as having the same id and the same content, and replace does nothing, so both
 * comparisons report a match for any argument.
 */
package com.netease.gl.servicesearch.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class SearchTabEntity implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getType() {
        return 19713;
    }

    @Override
    public int getViewType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119488, new Class[0], Integer.TYPE);
        // Returns getType() unless a patch supplies the value.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : getType();
    }

    @Override
    public boolean isContentSame(IFeed other) {
        return true;
    }

    @Override
    public boolean isIdSame(IFeed other) {
        return true;
    }

    @Override
    public void replace(IFeed other) {

    }
}
