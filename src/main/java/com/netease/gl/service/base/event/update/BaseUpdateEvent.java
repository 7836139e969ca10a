package com.netease.gl.service.base.event.update;

/**
 * The base of the events that tell a user's profile parts have been updated (one subscriber takes them all).
 */
public abstract class BaseUpdateEvent {
}
