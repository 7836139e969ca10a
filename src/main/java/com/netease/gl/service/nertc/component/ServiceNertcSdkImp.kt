/*
 * Implements the ServiceNertcSdk entry point by handing out the module's singleton transfer
 * objects and router, a log helper instance and newly built voice-room repositories. The only
 * method that changes state is setBusinessProxy, which writes into the shared Sdks holder.
 */
package com.netease.gl.service.nertc.component

import com.netease.gl.service.nertc.NertcBusinessTransfer
import com.netease.gl.service.nertc.NertcRouter
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import com.netease.gl.service.nertc.ui.floating.FloatingBusinessTransfer
import com.netease.gl.servicenertc.IFloatingBusinessTransfer
import com.netease.gl.servicenertc.INertcBusinessTransfer
import com.netease.gl.servicenertc.INertcRouter
import com.netease.gl.servicenertc.NertcBusinessProxy
import com.netease.gl.servicenertc.ServiceNertcSdk
import com.netease.gl.servicenertc.log.IVoiceRoomLogHelper
import com.netease.gl.servicenertc.repo.VoiceRoomRepo

internal class ServiceNertcSdkImp : ServiceNertcSdk {

    /**
     * Adds no logic of its own; the answer comes from the interface's default implementation.
     */
    override fun isEnable(): Boolean {
        return super.isEnable()
    }

    override fun setBusinessProxy(businessProxy: NertcBusinessProxy) {
        // Each call overwrites whatever proxy was stored before.
        Sdks.nertcBusinessProxy = businessProxy
    }

    override fun businessTransfer(): INertcBusinessTransfer {
        return NertcBusinessTransfer
    }

    override fun floatingTransfer(): IFloatingBusinessTransfer {
        return FloatingBusinessTransfer
    }

    override fun nertcRouter(): INertcRouter {
        return NertcRouter
    }

    /**
     * Builds a new repository on every call. Both untyped arguments go straight to
     * VoiceRoomRepoHelper.
     */
    override fun newVoiceRoomRepo(voiceApi: Any, apiWrap: Any): VoiceRoomRepo {
        return VoiceRoomRepoHelper.newVoiceRoomRepo(voiceApi, apiWrap)
    }

    override fun voiceRoomLogHelper(): IVoiceRoomLogHelper {
        return VoiceRoomLogHelper.getInstance()
    }

}
