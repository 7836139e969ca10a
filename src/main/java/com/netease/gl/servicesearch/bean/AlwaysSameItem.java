/*
 * Feed item with one fixed type that also serves as its view type; it treats every other item as
 * the same in id and content, and replace keeps nothing.
 */
package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class AlwaysSameItem implements IFeed{
    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public int getType() {
        return 0x4D01;
    }

    @Override
    public boolean isContentSame(IFeed newItem) {
        return true;
    }

    @Override
    public boolean isIdSame(IFeed newItem) {
        return true;
    }

    @Override
    public void replace(IFeed newItem) {

    }
}
