/*
 * VoiceRoomServerException subtype for creating; it inherits the GLProtoResult wrapping and
 * accessors.
 */
package com.netease.gl.service.nertc.exception

import com.netease.gl.servicenet.proto.result.GLProtoResult

internal class CreateVoiceRoomException(gl:GLProtoResult):VoiceRoomServerException(gl)
