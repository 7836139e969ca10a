/*
 * Holds the latest location point in one process-wide instance and reports it stale when none has
 * been stored or the last update is over five minutes old. Callers check outOfDate and then call
 * updateLocation, which copies the coordinates into a point this class owns.
 */
package com.netease.gl.serviceuser.cache;

import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;

public class UserSnsLocationCache implements IUserSnsLocationCache {

    private static volatile IUserSnsLocationCache instance;

    private LocationPoint locationPoint;
    /**
     * Stays 0 until the first update, but outOfDate checks locationPoint first.
     */
    private long lastUpdateTimeMills;

    private UserSnsLocationCache() {

    }

    public static synchronized IUserSnsLocationCache getInstance() {
        if (instance == null) {
            synchronized (UserSnsLocationCache.class) {
                if (instance == null) {
                    instance = new UserSnsLocationCache();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean outOfDate() {
        if (locationPoint == null) {
            return true;
        }
        // 5*60*1000 is 300000 ms. An update at 1000 checked at 301001 gives 300001, which is
        // stale; a difference of exactly 300000 is still fresh.
        return System.currentTimeMillis() - lastUpdateTimeMills > 5 * 60 * 1000;
    }

    @Override
    public LocationPoint getLocationPoint() {
        return locationPoint;
    }

    @Override
    public void updateLocation(LocationPoint locationPoint) {
        // A null argument is ignored, keeping both the old point and its timestamp.
        if (locationPoint == null) {
            return;
        }
        this.lastUpdateTimeMills = System.currentTimeMillis();
        // The first update creates an owned copy. Later updates overwrite it in place, so a point
        // returned earlier by getLocationPoint also changes.
        if (this.locationPoint == null) {
            this.locationPoint = new LocationPoint(locationPoint.getLongitude(), locationPoint.getLatitude());
        } else {
            this.locationPoint.setLongitude(locationPoint.getLongitude());
            this.locationPoint.setLatitude(locationPoint.getLatitude());
        }
    }
}
