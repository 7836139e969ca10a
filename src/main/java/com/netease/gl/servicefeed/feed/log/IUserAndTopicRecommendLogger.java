package com.netease.gl.servicefeed.feed.log;

public interface IUserAndTopicRecommendLogger {
    void logClkUserListRecommendItem(String pageName, int index);

    void logClkUserRecommend(String pageName);

    void logClkUserRecommendItem(String pageName, String chainId, int index);

    void logExposureUserListRecommend(long userid);

    void logExposureUserRecommend(String pageName, long userId);

    void logExposureUserRecommendItem(String pageName, String chainId, int index, long userId);
}
