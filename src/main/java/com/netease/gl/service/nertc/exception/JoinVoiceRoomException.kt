/*
 * VoiceRoomServerException subtype for joining; it inherits the GLProtoResult wrapping and
 * accessors.
 */
package com.netease.gl.service.nertc.exception

import com.netease.gl.servicenet.proto.result.GLProtoResult

internal class JoinVoiceRoomException(gl:GLProtoResult):VoiceRoomServerException(gl)
