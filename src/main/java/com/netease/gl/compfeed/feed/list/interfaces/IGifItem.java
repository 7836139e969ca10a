package com.netease.gl.compfeed.feed.list.interfaces;

/**
 * A list item that plays GIFs when selected.
 */
public interface IGifItem extends IMediaItem {
}
