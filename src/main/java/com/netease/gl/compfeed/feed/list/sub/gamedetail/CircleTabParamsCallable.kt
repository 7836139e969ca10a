/*
 * Builds circle tab parameters from an app config. The first child item matching the tab config
 * type goes to the tab filter, which returns a pair of a cached-only flag and a tab list. The list
 * is handed to the group rank check, then both values go into a new CircleTabParams with the two
 * trailing flags false.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.concurrent.Callable

class CircleTabParamsCallable(private val config : AppConfigEntity) : Callable<CircleTabParams?> {
    override fun call(): CircleTabParams? {
        val partId = config.id
        val pair = ConfigBlockHelper.filterTabConfig(ListUtils.find(config.itemList) { o: AppConfigEntity? ->
            val entity = o
            // 59: config type of the tab config item
            Sdks.serviceConfigSdk.configManager().configType(entity) == 59
        }, partId)
        val tabList: MutableList<AppConfigEntity>  = pair.second
        // This runs before the params are built, so the list object it receives is the one stored
        // in the result.
        Sdks.serviceIMSdk.circleJumpChatGroupRankHelper().checkGroupRankTab(partId,tabList)
        val onlyCachedValue = pair.first
        return CircleTabParams(config, tabList, onlyCachedValue, false,false)
    }
}
