package com.netease.gl.servicenertc

import com.netease.gl.servicenertc.log.IVoiceRoomLogHelper
import com.netease.gl.servicenertc.repo.VoiceRoomRepo

/**
 * 语聊房模块向外提供的服务；未接入时由 [EmptyServiceNertcSdk] 代替。
 */
interface ServiceNertcSdk {

    fun isEnable(): Boolean = true

    fun setBusinessProxy(businessProxy: NertcBusinessProxy)

    fun businessTransfer(): INertcBusinessTransfer

    fun floatingTransfer(): IFloatingBusinessTransfer

    fun nertcRouter(): INertcRouter

    fun newVoiceRoomRepo(voiceApi: Any, apiWrap: Any): VoiceRoomRepo

    fun voiceRoomLogHelper(): IVoiceRoomLogHelper
}
