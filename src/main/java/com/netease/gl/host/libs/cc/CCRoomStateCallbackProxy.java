package com.netease.gl.host.libs.cc;

/**
 * Handed to the live plug-in for room state changes. The host only wants to know when the user has
 * left the live room (CCLiveMananger then clears isInLiveRoom).
 */
public interface CCRoomStateCallbackProxy {

    /** The user has left the live room. */
    void onExitRoom();
}
