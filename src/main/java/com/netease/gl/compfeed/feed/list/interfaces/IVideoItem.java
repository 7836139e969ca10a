/*
 * Playback lifecycle hooks for media items; the drag and idle hooks do nothing by default.
 */
package com.netease.gl.compfeed.feed.list.interfaces;

public interface IVideoItem extends IMediaItem {
    void onResume();

    void onPause();

    void onRelease();

    default void onDrag() {
    }

    default void onIdle() {
    }
}
