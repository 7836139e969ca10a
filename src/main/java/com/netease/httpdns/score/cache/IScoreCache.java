package com.netease.httpdns.score.cache;

import com.netease.httpdns.module.IPModel;

import java.util.List;

public interface IScoreCache {
    void addMemoryCache(String key, IPModel value);

    void clearAllCache();

    void clearMemoryCache();

    List<IPModel> getAllMemoryCache();

    IPModel getIPModel(String key);

    void insertModel(String ip, IPModel ipModel);
}
