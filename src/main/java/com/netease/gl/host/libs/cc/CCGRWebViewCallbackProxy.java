package com.netease.gl.host.libs.cc;

/** Handed to the live plug-in with a web view it adds; the plug-in calls it when a room is picked on the page. */
public interface CCGRWebViewCallbackProxy {
    void onRoomClick(int roomId, int channelId, int roomType);
}
