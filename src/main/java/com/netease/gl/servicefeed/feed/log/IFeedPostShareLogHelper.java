package com.netease.gl.servicefeed.feed.log;

public interface IFeedPostShareLogHelper {
    /**
     * 一次分享发布的回调，按发布时间登记，发布结束后移除
     */
    interface FeedPostShareRun {
        void onPostBegin();

        void onPostCancel();

        void onPostFail();

        void onPostSuccess();
    }

    void addRunable(long feedCreateTimeKey, FeedPostShareRun runable);

    void remove(long feedCreateTimeKey);

    void onPostBegin(long feedCreateTime);

    void onPostCancel(long feedCreateTime);

    void onPostFail(long feedCreateTime);

    void onPostSuccess(long feedCreateTime);

    void clear();
}
