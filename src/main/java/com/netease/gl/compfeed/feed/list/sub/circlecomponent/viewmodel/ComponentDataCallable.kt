/*
 * Builds the server component list from an app config and a tab config, writing intermediate state
 * into the shared ServerComponentViewModel. It records the config id as squareId, takes ordered
 * component ids from the tab config, then runs the model's sort, square and countdown handlers in
 * that order and returns the model's allComponentList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal class ComponentDataCallable(
    private val appConfig: AppConfigEntity?,
    private val model: ServerComponentViewModel,
    private val tabConfig: AppConfigEntity?
): Callable<List<CircleComponentEntity>> {

    override fun call(): List<CircleComponentEntity> {
        return buildComponentList()
    }

    private fun buildComponentList(): List<CircleComponentEntity> {
        // squareId is set even when the item list then turns out null.
        val config = appConfig ?: return emptyList()
        model.squareId = config.id
        val itemList = config.itemList ?: return emptyList()
        val compIdList = getCompIdList(tabConfig)
        // With no ids, the model's handlers never run and its lists keep their earlier contents.
        if (compIdList.isEmpty()) {
            return emptyList()
        }
        model.handleListSort(compIdList, itemList)
        model.handleSquareConfig(config)
        model.handleCountDownConfig(itemList)
        return model.allComponentList
    }

    private fun getCompIdList(tabConfig: AppConfigEntity?): List<String> {
        // Keeps non-null items of the Util.d type with a non-blank value, keeps the first item for
        // each value, then sorts by weight descending.
        tabConfig?.itemList?.filter { it != null
                && it.type == Util.d("")
                && !it.value.isNullOrBlank()
        }?.distinctBy { it.value }?.sortedWith(AppConfigWeightComparator())?.let {
            return it.map { item -> item.value }
        }
        return emptyList()
    }
}
