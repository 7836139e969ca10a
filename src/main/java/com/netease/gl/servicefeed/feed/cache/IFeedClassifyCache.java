package com.netease.gl.servicefeed.feed.cache;

import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import java.util.List;

public interface IFeedClassifyCache {
    List<FeedClassify> getCache();

    void setCache(List<FeedClassify> classifyList);
}
