/*
 * Implements ServiceNertcSdk with isEnable false. Each accessor hands back one empty
 * implementation created when this object is built, so repeated calls on the same SDK return the
 * same instances.
 */
package com.netease.gl.servicenertc

import com.netease.gl.servicenertc.log.IVoiceRoomLogHelper
import com.netease.gl.servicenertc.repo.VoiceRoomRepo

/**
 * 空实现
 */
class EmptyServiceNertcSdk : ServiceNertcSdk {

    override fun businessTransfer(): INertcBusinessTransfer = emptyBusinessTransfer

    override fun floatingTransfer(): IFloatingBusinessTransfer = emptyFloatingBusinessTransfer

    override fun isEnable(): Boolean = false

    override fun nertcRouter(): INertcRouter = emptyRouter

    override fun setBusinessProxy(proxy: NertcBusinessProxy) {
    }

    /**
     * newVoiceRoomRepo ignores both repo arguments and shares this single instance across all
     * callers.
     */
    private val emptyRepo = EmptyVoiceRoomRepo()

    override fun newVoiceRoomRepo(httpRepo: Any, protoRepo: Any): VoiceRoomRepo {
        return emptyRepo
    }

    override fun voiceRoomLogHelper(): IVoiceRoomLogHelper = emptyVoiceRoomLogHelper

    /**
     * Property initializers run at construction, before any accessor can be called, so these
     * fields are set even though they are declared below the methods.
     */
    private val emptyRouter = EmptyNertcRouter()

    private val emptyBusinessTransfer = EmptyNertcBusinessTransfer()

    private val emptyVoiceRoomLogHelper = EmptyVoiceRoomLogHelper()

    private val emptyFloatingBusinessTransfer = EmptyFloatingBusinessTransfer()
}
