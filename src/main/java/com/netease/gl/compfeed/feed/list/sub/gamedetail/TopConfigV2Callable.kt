/*
 * Builds the top configuration for a tab. It takes the tab's child items of config type 171 and
 * keeps each one whose ext JSON lists no bd values, or lists at least one bd that is in the user's
 * bd list. The kept items are paired with the entry from config list 273 whose value equals the
 * tab's theme. Both parts come from the config manager of the service config SDK.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.json.JSONObject
import java.util.concurrent.Callable

internal class TopConfigV2Callable(
    private val tabConfig: AppConfigEntity?,
    private val viewModel: GameDetailViewModel
) : Callable<Pair<AppConfigEntity?, List<AppConfigEntity?>>> {

    override fun call(): Pair<AppConfigEntity?, List<AppConfigEntity>> {
        val topItem = tabConfig?.itemList?.filter {
            Sdks.serviceConfigSdk.configManager().configType(it) == 171
        } ?: emptyList()
        val list = ArrayList<AppConfigEntity>()
        for (configEntity in topItem) {
            try {
                // A blank ext string is replaced with a fallback string before parsing.
                val extStr = if (configEntity.getExtString().isNullOrBlank()) Util.d("")
                else configEntity.getExtString()
                val jsonObject = JSONObject(extStr)
                val bds = (jsonObject.optString(Util.d(""))) ?: ""
                // The field is split on a separator and blank pieces are dropped, so an empty or
                // separator-only field yields an empty set.
                val bdSet = bds.split(Util.d("")).filter { it.isNotBlank() }
                val userBds = viewModel.uInfoRepo.bdListForUser
                // With no bd values the entry is unrestricted and kept. Otherwise it is kept only
                // if any listed bd appears in the user's bd list.
                if (bdSet.isEmpty()) {
                    list.add(configEntity)
                } else {
                    val hitBd =
                        bdSet.firstOrNull { bd -> userBds.contains(bd) }
                    if (!hitBd.isNullOrBlank()) {
                        list.add(configEntity)
                    }
                }
            } catch (e: Exception) {
                // An entry whose ext string fails to parse, or whose handling throws, is dropped
                // without stopping the loop.
                continue
            }
        }

        //选取一级Tab
        val tabList =
            Sdks.serviceConfigSdk?.configManager()
                ?.getConfigEntityList(
                    ContextProvider.getGlobalContext(),
                    273
                )
        // curTag is null when the list is missing or no entry's value equals the theme. A null
        // theme matches only an entry whose value is null.
        val curTag = tabList?.firstOrNull {
            it.value == tabConfig?.theme
        }
        return curTag to list
    }
}
