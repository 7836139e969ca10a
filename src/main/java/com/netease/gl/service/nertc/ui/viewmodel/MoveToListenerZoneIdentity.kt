/*
 * Returns each listener-zone move proto unchanged, so it can serve as a no-op mapping step in an
 * RxJava chain.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.VoiceRoomMoveToListenerZoneProto

import io.reactivex.functions.Function

object MoveToListenerZoneIdentity: Function<VoiceRoomMoveToListenerZoneProto, VoiceRoomMoveToListenerZoneProto> {

    override fun apply(proto: VoiceRoomMoveToListenerZoneProto): VoiceRoomMoveToListenerZoneProto {
        return proto
    }
}
