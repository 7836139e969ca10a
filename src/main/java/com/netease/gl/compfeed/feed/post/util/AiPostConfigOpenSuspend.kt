package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import kotlinx.coroutines.CoroutineScope

/** True when config 270 lists an item whose value is the given square id. */
class AiPostConfigOpenSuspend(private val squareId: String) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 270)?.let { config ->
            config.itemList?.let {
                it.firstOrNull { item -> item.value == squareId } != null
            }
        } ?: false
    }

}
