/*
 * Builds the ordered component list for the square from app config and publishes it through the
 * inherited LiveData. loadComponentData wraps non-null config items as entities and applies the
 * product-level filter. handleWidgetSort then keeps only the types in the sort list picked by
 * login and role, weights and sorts them, and passes them through handleFeedConfig. It rebuilds
 * the shared parentTypeConfigMap, parentTypeConfigSortList and allComponentList on each call.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import com.netease.gl.compfeed.circle.entity.AbsSquareComponentConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

internal class NormalComponentViewModel(application: Application) :
    CircleComponentViewModel(application) {

    override val componentScene: Int
        get() = 1


    fun loadComponentData(
        appConfig: AppConfigEntity?,
        widgetConfigExt: AbsSquareComponentConfigExt?,
        hasRole: Boolean
    ) {
        // If either config is missing, an empty list is posted.
        if (appConfig == null || widgetConfigExt == null) {
            _allComponentLd.postValue(emptyList())
        } else {
            squareId = appConfig.id
            val itemList = appConfig.itemList
            // When itemList is null, nothing is posted and the previously published list stays.
            if (itemList != null) {
                val componentList =
                    itemList.filterNotNull().map {
                        CircleComponentEntity(
                            ComponentTypeHelper.configTypeToViewTypeOld(it.type),
                            it
                        )
                    }
                //不能展示圈子组件时，只保留允许标记的组件
                val finalList = if (!Sdks.serviceBaseSdk.productHelper().canShowCircleComponent()) {
                    componentList.filter { ComponentTypeHelper.isMarkAllowType(it.viewType) }
                } else {
                    componentList
                }
                // Sorting uses the filtered entities, while the countdown step receives the raw
                // itemList, which may still contain nulls.
                handleWidgetSort(widgetConfigExt, finalList, hasRole)
                handleSquareConfig(appConfig)
                handleCountDownConfig(itemList)
            }
        }
    }

    private fun getWidgetSortList(
        widgetConfigExt: AbsSquareComponentConfigExt,
        hasRole: Boolean
    ): List<String>? {
        // Logged-out users get notLogin regardless of hasRole; a null result leaves the index map
        // empty, so every component is dropped.
        return if (RepoHelper.isLogined()) {
            if (hasRole) {
                widgetConfigExt.loginRole
            } else {
                widgetConfigExt.loginNoRole
            }
        } else {
            widgetConfigExt.notLogin
        }
    }

    private fun handleWidgetSort(
        widgetConfigExt: AbsSquareComponentConfigExt,
        componentList: List<CircleComponentEntity>,
        hasRole: Boolean
    ) {
        val widgetSortList = getWidgetSortList(widgetConfigExt, hasRole)?.withIndex()
        // Maps each type to its position in the sort list; for a repeated type, associate keeps
        // the last index, so ["a","b","a"] gives a→2, b→1.
        val widgetTypeIndexMap = widgetSortList?.associate { Pair(it.value, it.index) }.orEmpty()
        // Holds only parent-type entities whose type appears in the sort list; a later entity of
        // the same type overwrites an earlier one.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(componentList.filter { ComponentTypeHelper.isParentType(it.type) && widgetTypeIndexMap.containsKey(it.type) }.map { Pair(it.type!!, it) }
                .toTypedArray())
        // An item survives only if its viewType is not -1, it is not a sub-type lacking a parent
        // config, and its type has a sort index.
        val realList = componentList.filter { item ->
            val isAllowView = item.viewType == -1
            //子组件的父组件不在配置里，过滤掉
            val isAllowSub = item.isSubTypeConfig() && item.getParentTypeConfig() == null
            //父组件如果不在配置里，过滤掉
            val isAllowParent = widgetTypeIndexMap[item.type] == null

            !(isAllowView || isAllowSub || isAllowParent)
        }
        val zeroList = distinctComponentList(filterIncentiveComponent(filterWelfareParentConfig(realList)))
        //重置权重
        //递增
        zeroList.forEach {
            // Stick components take Int.MIN_VALUE so they sort first; others use their sort index,
            // or 0 if absent.
            it.weight = if (it.viewType == stickType) {
                Int.MIN_VALUE
            } else {
                widgetTypeIndexMap[it.type] ?: 0
            }
        }

        //父组件排序 子组件的分数和父组件一样
        //如果父分数一样，
        //1 有父 ---- 子，先飘出父
        //2 如果都是子组件，按照子组件自身权重排序
        val finalList = zeroList.sortedWith(
                Comparator<CircleComponentEntity> { o1, o2 ->
                    val s1 = o1.getParentTypeConfig()?.weight ?: o1.weight
                    val s2 = o2.getParentTypeConfig()?.weight ?: o2.weight
                    // Children rank by their parent's weight: a parent at 2 and its child at 5
                    // both compare as 2.
                    s1.compareTo(s2)
                }.thenBy {
                    // On a tie, non-sub entries get Int.MIN_VALUE so a parent precedes its
                    // children, and siblings follow their own weights.
                    if (it.isSubTypeConfig()) it.weight else Int.MIN_VALUE
                }
        )

        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(finalList.filter { ComponentTypeHelper.isParentType(it.type) })

        val finalListWithOverUrl = handleFeedConfig(finalList)
        allComponentList.clear()
        allComponentList.addAll(finalListWithOverUrl)
        // Posts the allComponentList instance itself, which the next call clears and refills.
        _allComponentLd.postValue(allComponentList)

    }

}
