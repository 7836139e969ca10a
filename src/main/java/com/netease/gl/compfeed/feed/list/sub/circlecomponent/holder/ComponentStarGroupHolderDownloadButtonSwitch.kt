/*
 * Suspend extension on the holder that reads config entry 163 from the config SDK. It reports true
 * only when the entry's value equals a fixed string.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

suspend fun ComponentStarGroupHolder.downloadButtonSwitch(): Boolean {
    val entity =
        Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.globalContext, 163)
    // A missing entity yields false, since null never equals the string.
    return entity?.value == Util.d("")
}
