/*
 * Reports whether the import QR code is enabled for a square, as read from the matching config
 * entry's JSON ext.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig

internal suspend fun shouldShowImportQrCode(squareId: String): Boolean {
    // Config 216 lists per-square entries whose ext holds an ImportQrCodeConfig
    val configEntity = Sdks.serviceConfigSdk.configManager()
        .getConfigEntity(ContextProvider.getGlobalContext(), 216)
    // A missing config, no matching entry or a null parse result gives false, and the first match
    // wins if squareId repeats.
    return configEntity?.itemList?.find { it.value == squareId }
        ?.let { JsonUtil.fromJson(it.extString, ImportQrCodeConfig::class.java) }?.open
        ?: false
}
