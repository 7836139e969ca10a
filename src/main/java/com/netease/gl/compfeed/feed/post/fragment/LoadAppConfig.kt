/*
 * Fetches the app config entity for key 51 from the config SDK, using the global context; the
 * result may be null.
 */
package com.netease.gl.compfeed.feed.post.fragment

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadAppConfig(): AppConfigEntity? {
    val context = ContextProvider.getGlobalContext()
    return Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 51)
}
