/*
 * The contract between a vertical video list and its host covers autoplay gating, position queries
 * and moving to adjacent items. It also covers turning scrolling and pull-to-refresh on or off and
 * requesting screen orientation.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

public interface IMediaStreamManager {
    boolean canAutoPlay();

    /**
     * 核对是否可以播放新视频
     * @param playNextStream 满足播放条件的runnable
     */
    void checkAutoPlay(int lifeCycle, Runnable playNextStream);

    boolean isLastItem();

    boolean isFirstItem();

    int getCurrentItem();

    /**
     * 切换到下一个视频
     */
    boolean checkoutNext();

    /**
     * 切换到上一个视频
     *
     * @param smooth 是否平滑滚动
     */
    boolean checkoutPrev(boolean smooth);

    void enableScroll(boolean enable);

    void enableRefreshLayout(boolean enable);

    void requestOrientation(boolean landscape);

}
