package com.netease.gl.mkey.event;

/**
 * Posted when the key's screens are to close, e.g. when the welcome page takes over.
 */
public class FinishMkeyEvent {
}
