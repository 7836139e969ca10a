/*
 * Base checked exception that wraps a nullable server GLProtoResult and exposes its success flag,
 * message and code. Each accessor falls back to a default when no result is present.
 */
package com.netease.gl.service.nertc.exception

import com.netease.gl.servicenet.proto.result.GLProtoResult

internal open class VoiceRoomServerException(gl: GLProtoResult?) : Exception() {

    var gl: GLProtoResult? = null

    init {
        this.gl = gl
    }

    fun isSuccess(): Boolean {
        // A missing result counts as failure.
        return gl?.isSuccess?:false
    }

    fun getServerMessage(): String {
        return gl?.message?:""
    }

    fun getServerCode(): Int {
        // Without a result the code reads as 0.
        return gl?.code?:0
    }
}
