/*
 * Turns the item list of a square's first type-2015 component into standalone components, and
 * answers two per-view-type layout questions. createIncentiveComponentList sorts those items by
 * weight, maps each either to a referenced config from componentConfigMap or to a component built
 * from the item itself, then drops duplicate config ids; updateViewType and newCompData replace
 * view types 2016 and 2017 with 2019 and 2020. checkAbTest defers types 2013 and 2014 to
 * SquareRankingListConfigUtils.isEnable, which can block.
 */
package com.netease.gl.compfeed.circle2025.utils

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import java.util.HashMap

object RedBookPlayEssConfigUtils {
    /**
     * Only swaps when newStyle is true: 2016 becomes 2019 and 2017 becomes 2020, while any other
     * type, or newStyle false, returns the same instance.
     */
    private fun updateViewType(item: CircleComponentEntity, newStyle:Boolean = false): CircleComponentEntity {
        return if ((item.viewType == 2016 || item.viewType == 2017)&& newStyle) {
            when (item.viewType) {
                2016 -> newCompData(2019, item)
                2017 -> newCompData(2020, item)
                else -> item
            }
        } else {
            item
        }
    }

    /**
     * Copies only config, weight and parentId into the new entity, so no other field of compData
     * is carried over; a null viewType returns compData unchanged.
     */
    private fun newCompData(viewType: Int?, compData: CircleComponentEntity): CircleComponentEntity {
        return if (viewType != null) {
            CircleComponentEntity(viewType, compData.config).apply {
                this.weight = compData.weight
                this.parentId = compData.parentId
            }
        } else {
            compData
        }
    }

    fun createIncentiveComponentList(
        squareId: String?,
        componentList: List<CircleComponentEntity>,
        componentConfigMap: HashMap<String, AppConfigEntity>
    ): List<CircleComponentEntity> {
        // The items of the first 2015 component, ordered by weight, become the new components
        val moreBannerCompentConfig =
            componentList.firstOrNull { it.viewType == 2015 }
        // Weights are reassigned from the position in descending-weight order, counting every
        // non-null item, including those the mapping below turns into null: weights 9, 5, 1 become
        // 0, 1, 2 even if the middle item is dropped. A missing 2015 component or item list yields
        // an empty list.
        return moreBannerCompentConfig?.config?.itemList?.sortedByDescending { it.weight }
            ?.asSequence()?.filterNotNull()?.mapIndexedNotNull { index, cfComponentEntity ->
                val newComponent = when (cfComponentEntity.type) {
                    Util.d("") -> {
                        // The item's value refers to another component config
                        if (!cfComponentEntity.value.isNullOrEmpty()) {
                            // An item whose value has no entry in the map, or whose mapped view
                            // type fails isWelfareTypeInNewIncentive, is dropped.
                            val config = componentConfigMap[cfComponentEntity.value]
                            if (config != null) {
                                val newViewType = ComponentTypeHelper.configTypeToViewTypeRedBook(config.type)
                                if (ComponentTypeHelper.isWelfareTypeInNewIncentive(newViewType)) {
                                    CircleComponentEntity(newViewType, config).apply {
                                        this.weight = index
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    else -> {
                        // Items of any other type are wrapped directly and then passed through
                        // updateViewType with newStyle true.
                        val newCompData =
                            CircleComponentEntity(
                                ComponentTypeHelper.configTypeToViewType(cfComponentEntity.type),
                                cfComponentEntity
                            ).apply {
                                this.weight = index
                            }
                        updateViewType(newCompData, true)
                    }
                }

                newComponent
            }?.distinctBy {
                // Entities whose config or id is null all share one empty key, so only the first
                // of them survives.
                it.config?.id ?: ""
            }?.toList() ?: emptyList()
    }

    fun checkAbTest(squareId: String?, viewType: Int): Boolean {
        return when(viewType) {
            2013, 2014 -> {
                SquareRankingListConfigUtils.isEnable(squareId, viewType)
            }
            else -> true
        }
    }

    /**
     * Both listed groups get span 1 and every other view type gets 2, so a type missing from this
     * list spans 2.
     */
    fun getComponentSpanSize(itemViewType: Int): Int {
        return when (itemViewType) {
            1001,
            1002,
            1024,
            1025,
            1028,
            1029,
            2016,
            2017,
            2019,
            2020 -> 1
            1004,
            1005,
            1006 -> 1
            else -> 2
        }
    }



}
