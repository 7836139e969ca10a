/*
 * Collects optional handler lambdas through DSL-style setter overloads and dispatches
 * CommandResponse events to them. Each override invokes its stored handler if one was registered
 * and otherwise does nothing, so callers can register only the events they care about.
 */
package com.netease.gl.service.nertc.interfaces

import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.gl.servicenet.proto.GLBaseProto

class CommandResponseBuilder : CommandResponse {
    private var onGetData: ((GLBaseProto) -> Unit)? = null
    private var onFail: ((Throwable) -> Unit)? = null
    private var onSuccess: ((VoiceCommandEntity) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun onGetData(proto: GLBaseProto) {
        onGetData?.invoke(proto)
    }

    override fun onFail(e: Throwable) {
        onFail?.invoke(e)
    }

    override fun onSuccess(entity: VoiceCommandEntity) {
        onSuccess?.invoke(entity)
    }

    override fun onCancel() {
        onCancel?.invoke()
    }

    /**
     * Registering again replaces the earlier handler, since only one handler per event is kept.
     */
    fun onFail(onFail: (Throwable) -> Unit) {
        this.onFail = onFail
    }

    fun onSuccess(onSuccess: (VoiceCommandEntity) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    fun onGetData(onGetData: (GLBaseProto) -> Unit) {
        this.onGetData = onGetData
    }
}
