package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

internal class StarGroupLogicShowDownloadButton {
    /** Reads the remote config entry and tells whether its value enables the download button. */
    suspend fun checkDownloadButton(): Boolean {
        val context = ContextProvider.globalContext
        return Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, CONFIG_IM_DOWNLOAD)?.value == Util.d("")
    }

    companion object {
        const val CONFIG_IM_DOWNLOAD = 163
    }
}
