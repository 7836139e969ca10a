package com.netease.gl.servicefeed.feed.bean.circle;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

/**
 * 圈子列表的缓存：分类入口，以及按游戏、兴趣、合作分好的圈子
 */
public class CycleGameCacheData {
    public AppConfigEntity gameCategory;
    public List<AppConfigEntity> gameList;
    public List<AppConfigEntity> interestList;
    public List<AppConfigEntity> cooperativeList;
}
