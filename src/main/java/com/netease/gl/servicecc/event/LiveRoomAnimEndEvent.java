package com.netease.gl.servicecc.event;

/**
 * Posted when the live room's opening animation has ended.
 */
public class LiveRoomAnimEndEvent {
}
