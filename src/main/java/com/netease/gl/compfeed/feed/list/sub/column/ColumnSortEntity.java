/*
 * A list item that carries the feed count and the current sort direction for the sort header row.
 * Its type constant makes the fragment's special delegate create a ColumnSortViewHolder. isIdSame
 * and isContentSame always return false and replace does nothing, so any comparison always reports
 * a difference.
 */
package com.netease.gl.compfeed.feed.list.sub.column;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class ColumnSortEntity implements IFeed {

    public static final int COLUMN_SORT_VIEW_TYPE = 19717;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor; there is no setter, so a new count needs a new instance.
     */
    private int mFeedCount;
    private String mDirection;

    public ColumnSortEntity(int feedCount, String direction) {
        mFeedCount = feedCount;
        mDirection = direction;
    }

    public String getDirection() {
        return mDirection;
    }

    public int getFeedCount() {
        return mFeedCount;
    }

    @Override
    public int getViewType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47478, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Forwards to getType, so both methods return COLUMN_SORT_VIEW_TYPE.
        return getType();
    }

    @Override
    public boolean isIdSame(IFeed newData) {
        return false;
    }

    @Override
    public boolean isContentSame(IFeed newData) {
        return false;
    }

    @Override
    public void replace(IFeed newData) {

    }

    @Override
    public int getType() {
        return COLUMN_SORT_VIEW_TYPE;
    }
}
