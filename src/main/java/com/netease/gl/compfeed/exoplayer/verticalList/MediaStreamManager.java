package com.netease.gl.compfeed.exoplayer.verticalList;

/**
 * The video stream (the pager holding the media pages) as a page sees it. The stream fragment
 * implements the moves; the page-side calls are expressed through them.
 */
public abstract class MediaStreamManager {
    private boolean paused;

    public abstract boolean isFirstItem();

    public abstract boolean isLastItem();

    public abstract boolean canRunNow();

    public abstract int getCurrentItem();

    public abstract boolean movePrevious(boolean animate);

    public abstract boolean moveNext();

    public abstract void setViewPagerScrollable(boolean canScroll);

    public abstract void setOrientationLocked(boolean canLock);

    public abstract void setPullToRefreshEnabled(boolean enabled);

    public abstract void runWhenPageCurrent(int positionIndex, Runnable runnable);

    /** true leaves full screen, false enters it; the stream fragment turns the screen. */
    public void switchFullScreen(boolean exitFullScreen) {
    }

    /** A stream that plays sound only; the plain video stream is not. */
    public boolean isAudioOnly() {
        return false;
    }

    public void checkAutoPlay(int position, Runnable playNextStream) {
        runWhenPageCurrent(position, playNextStream);
    }

    public void postAt(int position, Runnable runnable) {
        runWhenPageCurrent(position, runnable);
    }

    public boolean checkoutNext() {
        return moveNext();
    }

    public void enableScroll(boolean enable) {
        setViewPagerScrollable(enable);
    }

    public void enableRefreshLayout(boolean enable) {
        setPullToRefreshEnabled(enable);
    }

    /** A locked page takes no pager swipes. */
    public void setGestureEnabled(boolean enabled) {
        setViewPagerScrollable(enabled);
    }

    /** A locked page takes no pull to refresh. */
    public void setControlsEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    /** Off while the home page covers the stream: no pager swipes. */
    public void setPagingEnabled(boolean enabled) {
        setViewPagerScrollable(enabled);
    }

    /** Off while the home page covers the stream: no pull to refresh. */
    public void setTouchEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void pause(boolean byUser) {
        this.paused = true;
    }

    public boolean isPlaying() {
        return !paused;
    }
}
