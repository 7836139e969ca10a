package com.netease.gl.serviceuser.cache;

import androidx.annotation.Nullable;

public interface IFollowedDataCache {

    void buildCache();

    void clearCache();

    void clearSourceCache();

    String getAlias(String fid);

    Boolean getIsFollow(@Nullable String fid);

    boolean getIsFollowNotNull(@Nullable String fid);

    String getSource(String fid);

    void putAlias(String uid, String fid, String alias);

    void putIsFollow(String fid, Boolean isFollow);

    void putSourceData(String uid, String source);
}
