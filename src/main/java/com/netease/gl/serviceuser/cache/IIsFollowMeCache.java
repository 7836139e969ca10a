package com.netease.gl.serviceuser.cache;

public interface IIsFollowMeCache {

    boolean hasCache(String uid);

    Boolean getIsFollow(String uid);

    void putIsFollow(String uid, Boolean isFollow);

    void clearCache();
}
