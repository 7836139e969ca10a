/*
 * Builds the ordered component list for a match-circle tab off the main thread and publishes it
 * through `_allComponentLd`. `loadComponentData` reads the tab's component ids and passes them to
 * `handleBlockListSort` with the board's component configs. `handleBlockListSort` keeps supported
 * configs, rebuilds the inherited `parentTypeConfigMap`, drops invalid items and sorts by parent
 * weight, then sub weight. It then refills `allComponentList`, which the lambda returns after
 * `handleSquareConfig` and `handleCountDownConfig` run.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * 赛事圈单组件列表：按 tab 配置的组件顺序筛选支持的组件，合并父子组件后排序展示
 */
class MatchComponentViewModel(application: Application) :
    CircleComponentViewModel(application) {

    /**
     * Only configs whose type is in this set can enter the list.
     */
    private val supportedViewTypeSet: Set<String> = setOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    /**
     * If `configList` holds two entries with the same id, the later one overwrites the earlier in
     * `configMap`.
     */
    private fun handleBlockListSort(compIdList: List<String>, configList: List<AppConfigEntity>) {
        val configMap = HashMap<String?, AppConfigEntity>()
        configList.forEach {
            if (it != null && compIdList.contains(it.id) && supportedViewTypeSet.contains(it.type)) {
                configMap[it.id] = it
            }
        }
        val allModuleList = ArrayList<CircleComponentEntity>()
        compIdList.forEachIndexed { index, compId ->
            configMap.get(compId)?.let { appConfig ->
                val virtualViewType = ComponentTypeHelper.configTypeToViewType(appConfig.type)
                // Weight is the id's position in `compIdList`, so ids listed earlier sort first;
                // ids with no matching config are skipped.
                allModuleList.add(CircleComponentEntity(virtualViewType, appConfig).apply { weight = index })
            }
        }
        // 处理福利组件以及其子项的展示
        val handledAllListForWelfare = filterWelfareParentConfig(allModuleList).toList()
        // Cleared and refilled on each load so no parent entries remain from an earlier call; a
        // repeated parent type keeps its last entry.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(handledAllListForWelfare.filter {
            ComponentTypeHelper.isParentType(it.type)
        }.map {
            it.type!! to it
        }.toTypedArray()
        )
        // 先过滤再合并
        val hybridListBeforeSort = ArrayList<CircleComponentEntity>()
        handledAllListForWelfare.filter {
            !illegalItem(it)
        }.forEach { appConfig ->
            hybridListBeforeSort.add(appConfig)
        }

        hybridListBeforeSort.forEach {
            // Stick-type items get the lowest possible weight and lead the list, unless
            // `getParentTypeConfig` supplies a weight that replaces it.
            if (it.viewType == stickType) {
                it.weight = Int.MIN_VALUE
            }
        }
        val weightComparator = Comparator { o1: CircleComponentEntity, o2: CircleComponentEntity ->
            val oW1 = o1.getParentTypeConfig()?.weight ?: o1.weight
            val oW2 = o2.getParentTypeConfig()?.weight ?: o2.weight
            oW1.compareTo(oW2)
        }
        val hybridListAfterSort = hybridListBeforeSort.sortedWith { o1, o2 ->
            var result = weightComparator.compare(o1 , o2)
            if (result == 0){
                // 父组件weight相同时处理子组件,需要保证按照每个父组件配置顺序，子组件也能按照配置顺序展示
                // 非子组件取 Int.MIN_VALUE 排在前面，子组件按各自配置顺序的 weight 排列
                val subWeight1 = if (o1.isSubTypeConfig()) o1.weight else Int.MIN_VALUE
                val subWeight2 = if (o2.isSubTypeConfig()) o2.weight else Int.MIN_VALUE
                result = subWeight1.compareTo(subWeight2)
            }
            result
        }
        // 按父组件weight升序，相同时按子组件weight升序
        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(hybridListAfterSort.filter { ComponentTypeHelper.isParentType(it.type) })
        val feedConfigList = handleFeedConfig(hybridListAfterSort)
        allComponentList.clear()
        allComponentList.addAll(feedConfigList)
    }

    /**
     * Returns true when any of the three checks fails, and such items are removed before sorting.
     */
    private fun illegalItem(item: CircleComponentEntity): Boolean {
        // 最终防御，防止非法组件进入展示队列
        // 1、viewType未赋值 2、子项目没有对应的父type配置
        // 3、2008/2009 类型组件没有子配置
        val invalidType = item.viewType == -1
        val missingParent = item.isSubTypeConfig() && item.getParentTypeConfig() == null
        val missingProject = when (item.viewType) {
            2008, 2009 -> {
                // The config counts as valid only if it is present and its `itemList` is non-null
                // and non-empty.
                val isValidShowMoreData = item.config != null && item.config?.itemList != null && item.config?.itemList?.isNotEmpty() == true
                !isValidShowMoreData
            }
            else -> false
        }
        return invalidType || missingParent || missingProject
    }

    override val componentScene: Int
        get() = 7

    override val componentStyle: Int
        get() = 2

    /**
     * 加载组件配置
     * @param tabConfig 单组件tab配置
     * @param appConfig 赛事圈单组件配置，包含整个board组件所有配置信息
     */
    fun loadComponentData(tabConfig: AppConfigEntity?, appConfig: AppConfigEntity?) {
        // The lambda runs on the computation scheduler set up by the `compose` call below.
        val observableList = Rx2Creator.createObservable {
            if (appConfig == null) {
                return@createObservable emptyList<CircleComponentEntity>()
            } else {
                // `squareId` is set before the `itemList` check, so it is updated even when the
                // result is empty.
                squareId = appConfig.id
            }
            val compInflateConfigList = appConfig.itemList
            if (compInflateConfigList == null) {
                return@createObservable emptyList<CircleComponentEntity>()
            }
            // `distinctBy` runs before the sort, so a duplicate value keeps its first listed entry
            // rather than its highest-weight one. Example: weights 1 and 3 give the weight-3 value
            // index 0, and it is shown first.
            val appCompList = tabConfig?.itemList
                ?.filter { it != null && it.type == Util.d("") && it.value?.isNotBlank() == true }
                ?.distinctBy { it.value }
                ?.sortedByDescending { it.weight }
                ?.map { it.value }
            if (appCompList.isNullOrEmpty()) {
                return@createObservable emptyList<CircleComponentEntity>()
            }
            handleBlockListSort(appCompList, compInflateConfigList)
            handleSquareConfig(appConfig)
            handleCountDownConfig(compInflateConfigList)
            // Returns the shared `allComponentList` instance itself.
            allComponentList
        }
        addDispose(observableList.compose(Rx2Schedulers.observableComputationToMain()).subscribe({
            _allComponentLd.postValue(it)
        }, {
            // Any error in the chain publishes an empty list instead of leaving the previous
            // value.
            _allComponentLd.postValue(emptyList())
        })
        )
    }
}
