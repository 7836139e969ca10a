/*
 * VoiceRoomServerException subtype for leaving; it inherits the GLProtoResult wrapping and
 * accessors.
 */
package com.netease.gl.service.nertc.exception

import com.netease.gl.servicenet.proto.result.GLProtoResult

internal class LeaveVoiceRoomException(gl:GLProtoResult):VoiceRoomServerException(gl)
