package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.VoiceRoomMoveToListenerZoneProto

import yb.l_2

object MoveToListenerZoneIdentity: l_2<VoiceRoomMoveToListenerZoneProto, VoiceRoomMoveToListenerZoneProto> {

    override fun apply(proto: VoiceRoomMoveToListenerZoneProto): VoiceRoomMoveToListenerZoneProto {
        return proto
    }
}
