package com.netease.gl.host.libs.cc;

/** Handed to the live plug-in for room state changes; the host listens to none of them. */
public interface CCRoomStateCallbackProxy {
}
