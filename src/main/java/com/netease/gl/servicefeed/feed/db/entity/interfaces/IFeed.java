/*
 * Contract for list items, with type codes and checks of identity and content; isFeedItem is true
 * unless overridden.
 */
package com.netease.gl.servicefeed.feed.db.entity.interfaces;

public interface IFeed {
    int getType();

    int getViewType();

    boolean isIdSame(IFeed item);

    boolean isContentSame(IFeed item);

    void replace(IFeed item);

    default boolean isFeedItem() {
        return true;
    }
}
