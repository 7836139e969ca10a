/*
 * Builds the ordered list of feed components for a circle square from an app config and publishes
 * it through LiveData. loadComponentData picks the heaviest tab config, then loadWidgetData runs
 * an Rx job that turns the tab's widget entries into CircleComponentEntity objects, matched by id
 * against the sibling configs. handleWidgetListSort filters, merges and sorts them, and fills the
 * inherited allComponentList, parentTypeConfigMap and parentTypeConfigSortList. Top-type
 * components are split off into _topComponentLd, and the subscriber posts allComponentList to
 * _allComponentLd, or an empty list on error.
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
import java.util.concurrent.Callable

class CircleRedBookPlayEssentialV2ViewModel(application: Application) :
    CircleComponentViewModel(application) {

    /**
     * Index in the final list of the first entity whose span size is 1; it stays -1 until a load
     * finds one.
     */
    var firstWelfareComponentPosition = -1

    private val TAB_TYPE = Util.d("")

    /**
     * Only configs whose type is in this set enter the id lookup in handleWidgetListSort, so a
     * widget value pointing at any other config is dropped.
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
        Util.d(""), Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""), Util.d(""),
        Util.d(""), Util.d("")
    )

    /**
     * Types listed here are taken out of the main list by addTopicConfig and published through
     * _topComponentLd instead.
     */
    private val topSupportViewTypeSet = setOf(Util.d(""))

    private val _topComponentLd = MutableLiveData<List<CircleComponentEntity>>()

    override val componentScene: Int
        get() = 6

    override val componentStyle: Int
        get() = 2

    /**
     * Ad state is set and reset before the null check, so even a null appConfig clears the
     * consumed state, then posts an empty list and skips square handling.
     */
    fun loadComponentData(
        appConfig: AppConfigEntity?,
        beidouAdListLd: LiveData<List<BeidouAdEntity>>? = null
    ) {
        setBeidouAdListLd(beidouAdListLd)

        resetBeidouAdConsumedState()

        if (appConfig == null) {
            _allComponentLd.postValue(emptyList())
            return
        }

        squareId = appConfig.id

        val configList = appConfig.itemList

        // Among entries of TAB_TYPE the highest weight wins; with none, tabConfig is null and
        // loadWidgetData yields an empty list.
        val tabConfig = configList?.filter {
            it.type == TAB_TYPE
        }?.maxByOrNull {
            it.weight
        }

        loadWidgetData(tabConfig, configList)

        handleSquareConfig(appConfig)
    }

    private fun loadWidgetData(tabConfig: AppConfigEntity?, configList: List<AppConfigEntity>?) {
        addDispose(
            Rx2Creator.createObservable(Callable<List<CircleComponentEntity>> {
                if (tabConfig == null || configList.isNullOrEmpty()) {
                    return@Callable emptyList()
                }

                // distinctBy runs before sorting, so a repeated value keeps its first occurrence,
                // not its heaviest: A(1), B(5), A(9) becomes A(1), B(5), then sorts to [B, A].
                val widgetList = tabConfig.itemList?.filter {
                    it != null &&
                            it.type == Util.d("") &&
                            !it.value.isNullOrBlank()
                }?.distinctBy {
                    it.value
                }?.sortedByDescending {
                    it.weight
                }?.map {
                    it.value
                } ?: emptyList()

                if (widgetList.isEmpty()) {
                    return@Callable emptyList()
                }

                handleWidgetListSort(widgetList, configList, tabConfig)

                // Returns the shared allComponentList that handleWidgetListSort just refilled.
                return@Callable allComponentList
            })
                .compose(Rx2Schedulers.observableComputationToMain())
                .subscribe(
                    { list ->
                        _allComponentLd.postValue(list)
                    },
                    {
                        _allComponentLd.postValue(emptyList())
                    }
                )
        )
    }

    private fun handleWidgetListSort(
        compList: List<String>,
        configList: List<AppConfigEntity?>,
        tabConfig: AppConfigEntity
    ) {
        // Keyed by config id; a later config with the same id replaces an earlier one.
        val configMap = HashMap<String, AppConfigEntity>()
        for (item in configList) {
            if (item != null && supportViewTypeSet.contains(item.type)) {
                configMap[item.id] = item
            }
        }
        // Widgets with no matching config or failing the AB check are dropped, but the index still
        // counts them, so weights can have gaps: [B, X, A] with X unmatched gives B weight 0 and A
        // weight 2.
        val componentList = compList.mapIndexedNotNull { index, type ->
            val appConfig = configMap[type]
            if (appConfig != null) {
                val viewType = ComponentTypeHelper.configTypeToViewTypeRedBook(appConfig.type)

                if (RedBookPlayEssConfigUtils.checkAbTest(squareId, viewType)) {
                    return@mapIndexedNotNull CircleComponentEntity(viewType, appConfig).also {
                        // 用数组位置表示权重
                        it.weight = index
                    }
                }
            }
            return@mapIndexedNotNull null
        }

        val filteredComponentList =
            filterIncentiveComponent(filterWelfareParentConfig(componentList).toMutableList()).toMutableList()
        val incentiveComponentList =
            RedBookPlayEssConfigUtils.createIncentiveComponentList(squareId, filteredComponentList, configMap)

        // The first viewType 2015 entity gets the incentive configs as its itemList; when none
        // were created its itemList is left as it was.
        val vipWelfareEntity =
            filteredComponentList.firstOrNull { it.viewType == 2015 }
        if (vipWelfareEntity != null && incentiveComponentList.isNotEmpty()) {
            vipWelfareEntity.config?.itemList =
                incentiveComponentList.mapNotNull { it.config }
        }

        // Rebuilt on each load from parent-type entities keyed by type; a null type here makes !!
        // throw, which the Rx error handler turns into an empty list.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(filteredComponentList.filter { componentEntity ->
            ComponentTypeHelper.isParentType(componentEntity.type)
        }.map { componentEntity ->
            componentEntity.type!! to componentEntity
        })

        // Drops entities with viewType -1, sub configs whose parent is missing, and 1028 or 1029
        // when NeteaseVipWelfareManager reports them disabled for this square.
        var allSortedList = filteredComponentList.filterNot { componentEntity ->
            val isComponentSupport = componentEntity.viewType != -1
            val isSubConfigInvalid =
                componentEntity.isSubTypeConfig() && componentEntity.getParentTypeConfig() == null
            val isComponentHideByUserStatus = when (componentEntity.viewType) {
                1028 -> !NeteaseVipWelfareManager.welfareWeeklyEnable(squareId)
                1029 -> !NeteaseVipWelfareManager.welfareMonthlyEnable(squareId)
                else -> false
            }
            !isComponentSupport || isSubConfigInvalid || isComponentHideByUserStatus
        }.sortedWith(Comparator<CircleComponentEntity> { o1, o2 ->
            val p1 = o1.getParentTypeConfig()?.weight ?: o1.weight
            val p2 = o2.getParentTypeConfig()?.weight ?: o2.weight
            p1.compareTo(p2)
        }.thenBy { componentEntity ->
            // 个人福利权重数值越小越靠前
            if (componentEntity.isSubTypeConfig()) componentEntity.weight else Int.MIN_VALUE
        }).run {
            // With a viewType 1023 entity present, every other welfare-type entity is folded into
            // its itemList and removed from the list; if nothing was folded, the 1023 entity is
            // removed as well.
            val headerImgConfig = find {
                it.viewType == 1023
            }

            if (headerImgConfig != null) {
                headerImgConfig.config?.itemList =
                    filter {
                        ComponentTypeHelper.isWelfareType(it.viewType) && it.viewType != 1023
                    }.mapNotNull {
                        it.config
                    }

                val newList = filterNot {
                    ComponentTypeHelper.isWelfareType(it.viewType) && it.viewType != 1023
                }

                return@run if (headerImgConfig.config?.itemList.isNullOrEmpty()) {
                    newList.filter { it.viewType != 1023 }
                } else {
                    newList
                }
            } else {
                this
            }
        }

        // The 2015 entity stays only when its itemList is non-empty after the incentive merge.
        val itemList = vipWelfareEntity?.config?.itemList
        if (itemList.isNullOrEmpty()) {
            allSortedList = allSortedList.filterNot {
                it.viewType == 2015
            }
        }

        // Parent-type entities are recorded in final sorted order, after all removals above.
        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(allSortedList.filter { componentEntity ->
            ComponentTypeHelper.isParentType(componentEntity.type)
        })

        val allSortedFeedList = handleFeedConfig(allSortedList)
        val finalList = addTopicConfig(allSortedFeedList, tabConfig)

        // The scan includes the entity that addTopicConfig inserted at index 0.
        for ((position, entity) in finalList.withIndex()) {
            if (RedBookPlayEssConfigUtils.getComponentSpanSize(entity.viewType) == 1) {
                firstWelfareComponentPosition = position
                break
            }
        }

        // Cleared and refilled in place so the Callable in loadWidgetData can return it.
        allComponentList.clear()
        allComponentList.addAll(finalList)

    }

    // 议题
    private fun addTopicConfig(
        componentList: List<CircleComponentEntity>,
        tabConfig: AppConfigEntity
    ): List<CircleComponentEntity> {

        // Top-type entities are posted, even as an empty list, removed from the result, and a new
        // viewType 3000 entity built from tabConfig is always inserted at index 0.
        val topComp = componentList.filter {
            topSupportViewTypeSet.contains(it.type)
        }

        _topComponentLd.postValue(topComp.toMutableList())

        val finalList = componentList.toMutableList()
        finalList.removeAll(topComp)
        finalList.add(
            0,
            CircleComponentEntity(3000, tabConfig)
        )

        return finalList
    }

    /**
     * Exposes _topComponentLd only as read-only LiveData.
     */
    fun topComponentLd(): LiveData<List<CircleComponentEntity>> {
        return _topComponentLd
    }

}
