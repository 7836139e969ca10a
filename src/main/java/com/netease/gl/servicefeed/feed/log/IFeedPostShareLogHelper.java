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

    /**
     * 登记一次分享发布，发布成功后执行 onSuccess
     */
    default void addRunable(long feedCreateTimeKey, Runnable onSuccess) {
        addRunable(feedCreateTimeKey, onSuccess == null ? null : new FeedPostShareRun() {
            @Override
            public void onPostBegin() {
            }

            @Override
            public void onPostCancel() {
            }

            @Override
            public void onPostFail() {
            }

            @Override
            public void onPostSuccess() {
                onSuccess.run();
            }
        });
    }

    void remove(long feedCreateTimeKey);

    void onPostBegin(long feedCreateTime);

    void onPostCancel(long feedCreateTime);

    void onPostFail(long feedCreateTime);

    void onPostSuccess(long feedCreateTime);

    void clear();
}
