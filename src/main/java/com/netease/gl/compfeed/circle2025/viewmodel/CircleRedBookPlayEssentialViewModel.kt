/*
 * Turns a square's app config into the ordered list of components shown on a circle screen.
 * loadComponentData picks the heaviest tab item, then loadWidgetData runs handleWidgetListSort on
 * a computation thread and posts the result to _allComponentLd, or an empty list on error.
 * handleWidgetListSort orders the supported configs by the tab's widget ids and drops those
 * failing AB or validity checks. It places sub components after their parent, then refills
 * allComponentList and the inherited parent map and sort list. addTopicConfig moves top-area
 * components into _topComponentLd and puts a tab placeholder of view type 3000 first.
 */
package com.netease.gl.compfeed.circle2025.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.circle2025.utils.RedBookPlayEssConfigUtils
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.xcrash.Util

class CircleRedBookPlayEssentialViewModel(application: Application) :
    CircleComponentViewModel(application) {

    /**
     * Compared with each item's type in loadComponentData to find the tab config item.
     */
    private val TAB_TYPE = Util.d("")

    /**
     * Configs whose type is outside this set never reach streamWidgetMap, so the tab's widget ids
     * that point at them are skipped.
     */
    private val supportViewTypeSet = setOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    // View types that are taken out of the list and shown in the top area
    private val topSupportViewTypeSet = setOf(
        Util.d("")
    )

    /**
     * Filled by addTopicConfig on each load and exposed read-only through topComponentLd.
     */
    private val _topComponentLd = MutableLiveData<List<CircleComponentEntity>>()

    /**
     * Index in the final list, tab placeholder at index 0 included, of the first component whose
     * span size is 1; it starts at -1 and is written only when such a component is found.
     */
    var firstWelfareComponentPosition = -1

    override val componentScene: Int
        get() = 6

    override val componentStyle: Int
        get() = 2

    /**
     * Load square data
     */
    fun loadComponentData(appConfig: AppConfigEntity?, beidouAdListLd: LiveData<List<BeidouAdEntity>>? = null) {
        // The ad source is set and its consumed state reset before the null check, so even an
        // empty load starts with fresh ad state.
        this.setBeidouAdListLd(beidouAdListLd)
        this.resetBeidouAdConsumedState()

        // Return to empty if the returned data is not available
        if (appConfig == null) {
            // A null config leaves squareId unchanged and skips handleSquareConfig.
            _allComponentLd.postValue(emptyList())
            return
        }

        // squareId is set before loadWidgetData because the AB test, welfare and incentive checks
        // in handleWidgetListSort read it.
        this.squareId = appConfig.id

        val itemList = appConfig.itemList
        // Among items of TAB_TYPE the highest weight wins, e.g. weights 3 and 7 pick the 7 item;
        // with no match tabData is null and the load yields an empty list.
        val tabData = itemList
            ?.filter { it.type == TAB_TYPE }
            ?.maxByOrNull { it.weight }

        // Load data proper
        loadWidgetData(tabData, itemList)
        // Runs right after the background load is started, without waiting for the widget list.
        handleSquareConfig(appConfig)
    }

    private fun loadWidgetData(tabConfig: AppConfigEntity?, configList: List<AppConfigEntity?>?) {
        // addDispose keeps the subscription so it can be disposed with the view model.
        addDispose(
            Rx2Creator.createObservable {
                if (tabConfig == null || configList.isNullOrEmpty()) {
                    return@createObservable emptyList<CircleComponentEntity>()
                }
                // 1. Obtain and organize the order of the section ids
                val widgetIdList =
                    tabConfig.itemList?.filter {
                        // distinctBy keeps the first item for each value before sorting, e.g.
                        // (a,1),(b,5),(a,9) keeps (a,1),(b,5) and orders the ids as [b, a].
                        it != null && it.type == Util.d("") && !it.value.isNullOrBlank()
                    }
                        ?.distinctBy { it.value }
                        ?.sortedByDescending { it.weight }?.map { it.value } ?: emptyList()
                if (widgetIdList.isEmpty()) {
                    return@createObservable emptyList<CircleComponentEntity>()
                }
                // 2. Organize the configuration of this rank type to the order in which the sectional id is sorted
                handleWidgetListSort(widgetIdList, configList, tabConfig)
                // handleWidgetListSort has just refilled allComponentList, and that list is what
                // the subscriber posts.
                return@createObservable allComponentList
            }
                .compose(Rx2Schedulers.observableComputationToMain())
                .subscribe(
                    { configList ->
                        _allComponentLd.postValue(configList)
                    },
                    { _ ->
                        _allComponentLd.postValue(emptyList())
                    }
                )
        )
    }

    /**
     * Runs on the computation thread and writes parentTypeConfigMap, parentTypeConfigSortList,
     * firstWelfareComponentPosition and allComponentList.
     */
    private fun handleWidgetListSort(
        compIdList: List<String?>,
        configList: List<AppConfigEntity?>,
        tabConfig: AppConfigEntity
    ) {
        //1. Filter out sub - sections of the supported form styles
        val streamWidgetMap = HashMap<String, AppConfigEntity>()
        configList.forEach {
            if (it != null && supportViewTypeSet.contains(it.type)) {
                // When two configs share an id, the later one in configList replaces the earlier.
                streamWidgetMap[it.id] = it
            }
        }

        //2. Sort the sub - section and build the section component
        val streamWidgetList = mutableListOf<CircleComponentEntity>()
        //The index of a widget id in the list becomes the weight of its component
        compIdList.forEachIndexed { i, id ->
            id?.let { streamWidgetMap[it] }?.let { compConfig ->
                val viewType =
                    ComponentTypeHelper.configTypeToViewTypeRedBook(compConfig.type)
                // A component that fails the AB check is dropped before parents are resolved, so
                // its sub components can then fail the parent lookup below.
                val isShow =
                    RedBookPlayEssConfigUtils.checkAbTest(
                        squareId,
                        viewType
                    )
                if (isShow) {
                    streamWidgetList.add(
                        CircleComponentEntity(
                            viewType,
                            compConfig
                        ).apply { weight = i })
                }
            }
        }

        //3. Set up the parent section component
        val newConfigList =
            filterIncentiveComponent(filterWelfareParentConfig(streamWidgetList)).toMutableList()
        // Incentive components are built from the already filtered list and the id map, then
        // appended after it.
        val incentiveComponentList =
            RedBookPlayEssConfigUtils.createIncentiveComponentList(
                squareId,
                newConfigList,
                streamWidgetMap
            )
        if (incentiveComponentList.isNotEmpty()) {
            newConfigList.addAll(incentiveComponentList)
        }

        val configEntityList = mutableListOf<CircleComponentEntity>()

        parentTypeConfigMap.clear()
        // Keyed by type, so if two parents share a type the later one in newConfigList is kept.
        parentTypeConfigMap.putAll(newConfigList.filter { ComponentTypeHelper.isParentType(it.type) }
            .map { it.type!! to it }.toTypedArray())

        //4. Remove invalid components
        newConfigList.forEach {
            // A viewType of -1 counts as a missing widget and the component is dropped.
            val missParentWiget =
                it.viewType == -1
            // A sub component is dropped when its parent lookup returns null.
            val missChildWiget = it.isSubTypeConfig() && it.getParentTypeConfig() == null
            val welfareClosed =
                //Weekly / monthly welfare components are hidden while the welfare is disabled
                (it.viewType == 1028 && !NeteaseVipWelfareManager.welfareWeeklyEnable(
                    squareId
                )) ||
                        (it.viewType == 1029 && !NeteaseVipWelfareManager.welfareMonthlyEnable(
                            squareId
                        ))
            // View type 1018 is kept only when it carries a player image URL.
            val playerImgRecommend =
                it.viewType == 1018
                        && it.config?.ext?.playerEssentialImageUrl.isNullOrEmpty()
            if (missParentWiget || missChildWiget || welfareClosed || playerImgRecommend) {
                return@forEach
            }
            configEntityList.add(it)
        }

        // Sort by the parent's weight (or the own weight), then by the sub component's weight
        val comparator: Comparator<CircleComponentEntity> =
            compareBy { componentEntity ->
                val parentWeight =
                    componentEntity.getParentTypeConfig()?.weight ?: componentEntity.weight
                parentWeight
            }

        // Subs sort after their parent because a non-sub uses Int.MIN_VALUE, e.g. parent weight 2
        // with subs 5 and 3, plus a lone component of weight 4, gives parent, sub 3, sub 5, lone.
        val finalConfigList =
            configEntityList.sortedWith(comparator.thenBy { componentEntity ->
                val subWeight = if (componentEntity.isSubTypeConfig()) {
                    componentEntity.weight
                } else {
                    Int.MIN_VALUE
                }
                subWeight
            })

        // Refilled on every load with the parent components in their final order.
        parentTypeConfigSortList.clear()
        // When the configuration component is refreshed, the order is also refreshed
        parentTypeConfigSortList.addAll(finalConfigList.filter { ComponentTypeHelper.isParentType(it.type) })

        val newFinalConfigList = handleFeedConfig(finalConfigList)
        //5. The top - level components to the top
        val tmpFinalConfigList = addTopicConfig(newFinalConfigList, tabConfig)

        // Remember the position of the first component with span size 1
        run loop@{
            // Indexes are counted in the list that already has the placeholder at index 0.
            tmpFinalConfigList.forEachIndexed { i, config ->
                val spanSize =
                    RedBookPlayEssConfigUtils.getComponentSpanSize(config.viewType)
                if (spanSize == 1) {
                    firstWelfareComponentPosition = i
                    return@loop
                }
            }
        }

        // allComponentList is replaced only after the whole list is built.
        allComponentList.clear()
        allComponentList.addAll(tmpFinalConfigList)
    }

    /**
     * Moves the top components into the top area and puts the tab placeholder component first.
     */
    private fun addTopicConfig(
        list: List<CircleComponentEntity>,
        tabConfig: AppConfigEntity
    ): List<CircleComponentEntity> {
        // Filter out and store top components
        val topCompList = mutableListOf<CircleComponentEntity>()
        // Matches on each entity's type, not its viewType.
        val topListFilter = list.filter { topSupportViewTypeSet.contains(it.type) }
        topCompList.addAll(topListFilter)
        // Posted even when empty, so a load without top components clears the top area.
        _topComponentLd.postValue(topCompList)
        val tmpList = list.toMutableList()
        // Removes the top components from the main list so they are not shown twice.
        tmpList.removeAll(topCompList)
        // The placeholder wraps tabConfig under view type 3000 and always comes first.
        tmpList.add(
            0,
            CircleComponentEntity(3000, tabConfig)
        )
        return tmpList
    }

    /**
     * Callers get only the LiveData view, so only this class posts top components.
     */
    fun topComponentLd(): LiveData<List<CircleComponentEntity>> {
        return _topComponentLd
    }
}
