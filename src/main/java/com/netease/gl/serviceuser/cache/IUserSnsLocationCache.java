package com.netease.gl.serviceuser.cache;

import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;

public interface IUserSnsLocationCache {

    boolean outOfDate();

    LocationPoint getLocationPoint();

    void updateLocation(LocationPoint locationPoint);
}
