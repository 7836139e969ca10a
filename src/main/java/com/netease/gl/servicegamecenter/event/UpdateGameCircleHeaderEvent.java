package com.netease.gl.servicegamecenter.event;

/**
 * Posted when the game action in a game circle's header must be drawn again.
 */
public class UpdateGameCircleHeaderEvent {
}
