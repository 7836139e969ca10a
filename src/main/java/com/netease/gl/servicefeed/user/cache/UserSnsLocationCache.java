/*
 * Holds one last-known location in a singleton, with the time it was last set, and reports it
 * stale after five minutes. updateLocation copies the coordinates into a point this cache owns and
 * stamps the time. outOfDate compares that stamp with the current clock.
 */
package com.netease.gl.servicefeed.user.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;

public class UserSnsLocationCache implements IUserSnsLocationCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LocationPoint getLocationPoint() {
        // Returns the cache's own point, so later updates change the object a caller already
        // holds.
        return locationPoint;
    }

    private LocationPoint locationPoint;


    @Override
    public boolean outOfDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94398, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Before any update there is no point, so the cache counts as stale.
        if (locationPoint == null) {
            return true;
        }
        // 300000 ms is five minutes. A point set at time t is still fresh when checked at t+300000
        // and stale at t+300001.
        return (System.currentTimeMillis() - lastUpdateTimeMills) > 300000L;
    }

    @Override
    public void updateLocation(LocationPoint locationPoint) {
        if (PatchProxy.proxy(new Object[]{locationPoint}, this, changeQuickRedirect, false, 94399, new Class[]{LocationPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null update is ignored and leaves both the point and the timestamp as they were.
        if (locationPoint == null) {
            return;
        }
        lastUpdateTimeMills = System.currentTimeMillis();
        // The incoming object is copied, not kept, so later changes the caller makes to it do not
        // reach the cache.
        if (this.locationPoint == null) {
            this.locationPoint = new LocationPoint(locationPoint.getLongitude(), locationPoint.getLatitude());
        } else {
            this.locationPoint.setLongitude(locationPoint.getLongitude());
            this.locationPoint.setLatitude(locationPoint.getLatitude());
        }
    }

    private long lastUpdateTimeMills;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private UserSnsLocationCache() {
    }

    public static synchronized IUserSnsLocationCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94397, new Class[0], IUserSnsLocationCache.class);
        if (proxyResult.isSupported) {
            return (IUserSnsLocationCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (UserSnsLocationCache.class) {
                if (instance == null) {
                    instance = new UserSnsLocationCache();
                }
            }
        }
        return instance;
    }
    private static volatile IUserSnsLocationCache instance;
}
