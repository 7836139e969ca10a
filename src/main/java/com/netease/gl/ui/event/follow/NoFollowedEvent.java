package com.netease.gl.ui.event.follow;

/**
 * Posted by the followed list when it loads empty.
 */
public class NoFollowedEvent {
}
