/*
 * Query predicate that hits app config entries whose config type, as resolved by the service
 * config SDK's config manager, is 39.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity

internal object ToolConfig39Filter : ListUtils.Queryable<AppConfigEntity> {
    override fun hit(item: AppConfigEntity): Boolean {
        return Sdks.serviceConfigSdk.configManager().configType(item) == 39
    }
}
