/*
 * Wraps a title string as a feed item. getType returns the fixed view type, replace does nothing,
 * and both sameness checks return true, so comparing it with any other IFeed reports the same id
 * and content.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class RecommendTitleData implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendTitleData(String title) {
        this.title = title;
    }

    public String title;

    @Override
    public void replace(IFeed data) {

    }

    @Override
    public int getViewType() {
        // getType returns this same value unless a redirect is registered.
        return 19662;
    }

    @Override
    public int getType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88698, new Class[0], Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88698, new Class[0], Integer.TYPE);
        }
        return getViewType();
    }

    @Override
    public boolean isIdSame(IFeed data) {
        return true;
    }

    @Override
    public boolean isContentSame(IFeed data) {
        return true;
    }
}
