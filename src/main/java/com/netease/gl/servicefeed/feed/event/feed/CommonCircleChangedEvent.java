/*
 * Immutable event that tells receivers which part of a circle view to refresh: the list only, one
 * circle only, or both, as given by updateType. The three static factories each pair one type
 * constant with matching fields. onlyListEvent uses an empty circleId and autoSign false, while
 * the other two take the circle id and autoSign from the caller. The public constructor accepts
 * any int as the type, so the factories are what keep the type inside the three known values. Each
 * factory lets a loaded Robust patch return its own event first.
 */
package com.netease.gl.servicefeed.feed.event.feed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonCircleChangedEvent {
    public static final int TYPE_UPDATE_LIST_ONLY = 1000;
    public static final int TYPE_UPDATE_CIRCLE_ONLY = 1001;
    public static final int TYPE_UPDATE_CIRCLE_AND_LIST = 1002;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String circleId;
    public final int updateType;
    public final boolean autoSign;
    public CommonCircleChangedEvent(int type, String circleId, boolean autoSign) {
        this.updateType = type;
        this.circleId = circleId;
        this.autoSign = autoSign;
    }

    public static CommonCircleChangedEvent onlyListEvent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104242, new Class[0], CommonCircleChangedEvent.class);
        if (result.isSupported) {
            return (CommonCircleChangedEvent) result.result;
        }
        return new CommonCircleChangedEvent(TYPE_UPDATE_LIST_ONLY, "", false);
    }

    public static CommonCircleChangedEvent onlyCircleEvent(String circleId, boolean autoSign) {
        // The boolean is passed as a Byte of 1 or 0 so it fits the Object[] argument array that
        // PatchProxy receives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{circleId, new Byte(autoSign ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 104243, new Class[]{String.class, Boolean.TYPE}, CommonCircleChangedEvent.class);
        if (result.isSupported) {
            return (CommonCircleChangedEvent) result.result;
        }
        return new CommonCircleChangedEvent(TYPE_UPDATE_CIRCLE_ONLY, circleId, autoSign);
    }

    public static CommonCircleChangedEvent circleListEvent(String circleId, boolean autoSign) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{circleId, new Byte(autoSign ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 104244, new Class[]{String.class, Boolean.TYPE}, CommonCircleChangedEvent.class);
        if (result.isSupported) {
            return (CommonCircleChangedEvent) result.result;
        }
        return new CommonCircleChangedEvent(TYPE_UPDATE_CIRCLE_AND_LIST, circleId, autoSign);
    }
}
