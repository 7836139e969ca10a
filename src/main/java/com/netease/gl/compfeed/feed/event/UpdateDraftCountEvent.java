package com.netease.gl.compfeed.feed.event;

/**
 * Posted on the event bus; it carries no data.
 */
public class UpdateDraftCountEvent {
}
