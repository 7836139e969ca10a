/*
 * Sorts GLNotificationEntity values by getTime, oldest first, using the same three-way rule as the
 * message comparators. The raw Comparator overload casts both arguments and delegates to the typed
 * method. Either overload returns PatchProxy's result instead when it reports the call as
 * supported.
 */
package com.netease.gl.service.base.db.comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.Comparator;

public class NotificationAscComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The comparator holds no per-use state, so one shared instance serves every sort.
     */
    public static final NotificationAscComparator INSTANCE = new NotificationAscComparator();

    public int compare(GLNotificationEntity o1, GLNotificationEntity o2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 85906, new Class[]{GLNotificationEntity.class, GLNotificationEntity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Times 5 and 9 give -1, so 5 sorts first; equal times give 0, and the result never leaves
        // -1 to 1 however far apart the times are.
        int res = 0;
        if (o1.getTime() < o2.getTime()) {
            res = -1;
        } else if (o1.getTime() > o2.getTime()) {
            res = 1;
        }
        return res;
    }

    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 85907, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Any argument that is not a GLNotificationEntity throws ClassCastException here; a null
        // one fails in getTime.
        return compare((GLNotificationEntity) o1, (GLNotificationEntity) o2);
    }
}
