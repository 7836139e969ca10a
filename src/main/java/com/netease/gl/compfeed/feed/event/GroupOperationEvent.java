/*
 * Event pairing a feed with one of three refresh kinds, stored in final fields. The static
 * factories HANDPICKED, NONE and TOP each pass their own constant and the feed to create, which
 * calls the constructor. Each factory first lets an installed patch supply the event instead.
 */
package com.netease.gl.compfeed.feed.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

public class GroupOperationEvent {

    /**
     * The three values are distinct, so a receiver can branch on type to pick the refresh.
     */
    public static final int TYPE_REFRESH_NONE = 1;
    public static final int TYPE_REFRESH_TOP = 2;
    public static final int TYPE_REFRESH_HANDPICKED = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds one of the TYPE_REFRESH_ constants when built through a factory; the public
     * constructor accepts any int, including ones outside 1 to 3.
     */
    public final int type;
    /**
     * Stored as given; a null feed is not rejected.
     */
    public final FeedEntity feedEntity;

    public GroupOperationEvent(int type, FeedEntity feedEntity) {
        this.type = type;
        this.feedEntity = feedEntity;
    }

    /**
     * Example: HANDPICKED(feed) yields an event whose type is 3 and whose feedEntity is feed.
     */
    public static GroupOperationEvent HANDPICKED(FeedEntity feedEntity) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 39485, new Class[]{FeedEntity.class}, GroupOperationEvent.class);
        if (patchResult.isSupported) {
            return (GroupOperationEvent) patchResult.result;
        }
        return create(TYPE_REFRESH_HANDPICKED, feedEntity);
    }

    public static GroupOperationEvent NONE(FeedEntity feedEntity) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 39483, new Class[]{FeedEntity.class}, GroupOperationEvent.class);
        if (patchResult.isSupported) {
            return (GroupOperationEvent) patchResult.result;
        }
        return create(TYPE_REFRESH_NONE, feedEntity);
    }

    public static GroupOperationEvent TOP(FeedEntity feedEntity) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 39484, new Class[]{FeedEntity.class}, GroupOperationEvent.class);
        if (patchResult.isSupported) {
            return (GroupOperationEvent) patchResult.result;
        }
        return create(TYPE_REFRESH_TOP, feedEntity);
    }

    /**
     * Every factory builds its event through this method, so a patch applied here affects all
     * three.
     */
    private static GroupOperationEvent create(int type, FeedEntity feedEntity) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(type), feedEntity}, null, changeQuickRedirect, true, 39482, new Class[]{int.class, FeedEntity.class}, GroupOperationEvent.class);
        if (patchResult.isSupported) {
            return (GroupOperationEvent) patchResult.result;
        }
        return new GroupOperationEvent(type, feedEntity);
    }

}
