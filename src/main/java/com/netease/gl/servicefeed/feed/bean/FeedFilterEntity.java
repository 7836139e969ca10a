/*
 * Represents a row of filter options as a feed item and reduces the current selection to an
 * integer bitmask. Identity and content equality both compare those masks, so two entities match
 * when the same positions are selected. replace adopts the other entity's filter list so the item
 * can be updated in place.
 */
package com.netease.gl.servicefeed.feed.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.anno.FeedListFilterType;

import java.util.List;

public class FeedFilterEntity implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<FeedListFilterType> filterTypes;

    public FeedFilterEntity(List<FeedListFilterType> filterTypes) {
        this.filterTypes = filterTypes;
    }

    /**
     * Bit i is set when entry i is selected: with entries selected at positions 0 and 2 the key is
     * 1 + 4 = 5. A null or empty list gives 0, the same as a list with nothing selected. Java
     * masks the shift distance to five bits, so positions from 32 on reuse earlier bits.
     */
    public int getIntKey() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103114, new Class[0], Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        if (filterTypes == null || filterTypes.isEmpty()) {
            return 0;
        }
        int ri = 0;
        for (int i = 0; i < filterTypes.size(); i++) {
            if (filterTypes.get(i).selected) {
                ri += (1 << i);
            }
        }
        return ri;
    }

    @Override
    public int getType() {
        return 19705;
    }

    @Override
    public int getViewType() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103111, new Class[0], Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103113, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        return isIdSame(feed);
    }

    /**
     * String form of getIntKey, e.g. "5" for the selection at positions 0 and 2.
     */
    public String key() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103112, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        return String.valueOf(getIntKey());
    }

    @Override
    public boolean isIdSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103115, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // Compares masks, not the option lists themselves, so entities with different option sets
        // but the same selected positions match.
        return feed != null && feed.getViewType() == getViewType() &&
                (feed instanceof FeedFilterEntity) && (((FeedFilterEntity) feed).getIntKey() == getIntKey());
    }

    @Override
    public void replace(IFeed feed) {
        if (feed instanceof FeedFilterEntity) {
            // Shares the other entity's list rather than copying it, so later selection changes
            // made through either entity show in both.
            filterTypes = ((FeedFilterEntity) feed).filterTypes;
        }
    }
}
