package com.netease.gl.service.nertc.ui.floating;

import com.netease.gl.servicenertc.view.FloatingBaseView;

/**
 * What the floating voice-room window hands on to its host: a click on the window, and a drop on the
 * leave-room area at the bottom.
 */
public interface VoiceRoomFloatingCallback {

    void onFloatingViewClick(FloatingBaseView view);

    void willLeaveRoom();
}
