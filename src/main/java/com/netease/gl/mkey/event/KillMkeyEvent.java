package com.netease.gl.mkey.event;

/**
 * Posted when the key's screen is to close at once.
 */
public class KillMkeyEvent {
}
