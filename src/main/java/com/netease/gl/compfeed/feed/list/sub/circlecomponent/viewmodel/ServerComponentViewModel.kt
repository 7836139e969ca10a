/*
 * Loads and orders the circle components for the server scene. loadComponentData runs
 * ComponentDataCallable on a computation thread, and that callable calls back into handleListSort
 * here. handleListSort rebuilds the parent-type map and the sorted parent list, and fills
 * allComponentList. The result, or an empty list on error, is posted to _allComponentLd on the
 * main thread.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import java.util.Comparator

internal class ServerComponentViewModel(application: Application) : CircleComponentViewModel(application) {

    private companion object {
        private const val LOG_TAG = "ServerComponent"
        private const val SERVER_COMPONENT_TYPE = "服务器专区-调用小组件"
    }

    override val componentScene: Int
        get() = 5

    fun loadComponentData(tabConfig: AppConfigEntity?, appConfig: AppConfigEntity?) {
        addDispose(
            Rx2Creator.createObservable<List<CircleComponentEntity>>(
                ComponentDataCallable(appConfig, this, tabConfig)
            ).compose(Rx2Schedulers.observableComputationToMain()).subscribe(
                { list ->
                    _allComponentLd.postValue(list)
                },
                {
                    // Any failure shows as an empty component list, not an error state.
                    _allComponentLd.postValue(emptyList())
                }
            )
        )
    }

    internal fun handleListSort(compIdList: List<String>, configList: List<AppConfigEntity?>) {
        // associateBy keeps the last config for a repeated id.
        val typeMap = configList.filter {
            it != null && compIdList.contains(it.id)
        }.associateBy {
            it!!.id
        }
        // Weight is the id's position in compIdList; e.g. ids [a,b,c] with no config for b give a
        // weight 0 and c weight 2.
        val allConfigList = filterWelfareParentConfig(compIdList.mapIndexed { index, type ->
            typeMap[type]?.let {
                val viewType = ComponentTypeHelper.configTypeToViewType(it.type)
                CircleComponentEntity(viewType, it).apply {
                    weight = index
                }
            }
        }.filterNotNull()).toMutableList()
        // Parent-type entries are keyed by type, and a later entry replaces an earlier one with
        // the same type.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(allConfigList.filter { ComponentTypeHelper.isParentType(it.type) }
            .map { Pair(it.type!!, it) })

        // Drops entries with viewType -1 and sub-type entries whose parent config is missing.
        allConfigList.filterNot { it.viewType == -1 || (it.isSubTypeConfig() && it.getParentTypeConfig() == null) }
            .filter {
                if (it.viewType == stickType) it.weight = Int.MIN_VALUE
                true
            } // 提前置顶置顶类型的小组件，在排序的时候保证始终置顶
            .sortedWith(ServerComponentViewModelThenByComparator<CircleComponentEntity>(Comparator<Any?> { a, b ->
                val parentTypeAWeight = (a as CircleComponentEntity).getParentTypeConfig()?.weight ?: a.weight
                val parentTypeBWeight = (b as CircleComponentEntity).getParentTypeConfig()?.weight ?: b.weight
                parentTypeAWeight.compareTo(parentTypeBWeight)
            }, this))
            .let {
                // Parent entries are kept in their final sorted order.
                parentTypeConfigSortList.clear()
                parentTypeConfigSortList.addAll(it.filter { entity -> ComponentTypeHelper.isParentType(entity.type) })
                handleFeedConfig(it)
            }.run {
                allComponentList.clear()
                allComponentList.addAll(this)
            }
    }
}
