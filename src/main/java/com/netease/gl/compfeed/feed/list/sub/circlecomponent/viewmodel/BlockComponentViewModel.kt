/*
 * Builds the ordered list of block components shown for a square and publishes it to the main
 * thread. loadBlockData runs in the background: it ranks component ids taken from the tab config,
 * hands them with the app config entries to handleBlockListSort, then calls handleSquareConfig and
 * handleCountDownConfig. handleBlockListSort fills the base class's shared parentTypeConfigMap,
 * parentTypeConfigSortList and allComponentList. The squareId it reads is set earlier in the same
 * callable.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import com.netease.gl.compfeed.circle2025.utils.SquareRankingListConfigUtils
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class BlockComponentViewModel (application: Application) : CircleComponentViewModel(application) {

    /**
     * When true, componentStyle reports 2 instead of the base style.
     */
    var isAttachToRedBookCircle: Boolean = false

    /**
     * Config entries whose type is in this set are discarded before any id matching.
     */
    private val unsupportedViewTypeSet = setOf<String>(
        Util.d(""),
    )

    /**
     * Each entity's weight is the index of its id in compIdList, counted before unmatched ids are
     * skipped. For ids [a, b, c] with no config for b, a gets 0 and c gets 2. If two configs share
     * an id, associateBy keeps the last one.
     */
    private fun handleBlockListSort(compIdList: List<String>, configList: List<AppConfigEntity>) {
        val configMap = configList
            .filter { it != null && compIdList.contains(it.id) && !unsupportedViewTypeSet.contains(it.type) }
            .associateBy { it.id }

        val itemList = compIdList
            .mapIndexedNotNull { index, id ->
                val config = (configMap[id] ?: return@mapIndexedNotNull null)
                val type = ComponentTypeHelper.configTypeToViewType(config.type)
                CircleComponentEntity(type, config).apply { weight = index }
            }
            .let { filterWelfareParentConfig(it) }.toMutableList()

        // Rebuilt from scratch on every call and keyed by type, so a later parent of the same type
        // replaces an earlier one; a null type throws at the !! below.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(itemList
            .filter { ComponentTypeHelper.isParentType(it.type) }
            .map { it.type!! to it }
            .toTypedArray())

        val allComponentList = itemList
            .filter { !illegalItem(it) }
            .filter { checkAbTest(squareId, it) }
            .onEach { if (it.viewType  == stickType) it.weight = Int.MIN_VALUE }
            // Order by the parent's weight, then by the sub-type's own weight
            .sortedWith(object : Comparator<CircleComponentEntity> {
                val weightComparator = compareBy<CircleComponentEntity> {
                    it.getParentTypeConfig()?.weight ?: it.weight
                }

                // Ties on the parent weight put the parent first, because non-sub entries map to
                // Int.MIN_VALUE, then its subtypes by their own weight. With parent weight 3 and
                // subs weighted 5 and 1, the order is parent, sub 1, sub 5.
                override fun compare(o1: CircleComponentEntity, o2: CircleComponentEntity): Int {
                    val result = weightComparator.compare(o1, o2)
                    return if (result != 0)
                        result
                    else
                        compareBy<CircleComponentEntity> {
                            if (it.isSubTypeConfig()) it.weight else Int.MIN_VALUE
                        }.compare(o1, o2)
                }
            })

        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(allComponentList.filter { ComponentTypeHelper.isParentType(it.type) })
        val handleFeedConfigList = handleFeedConfig(allComponentList)
        // The shared list is cleared and refilled rather than replaced, so existing references to
        // it see the new contents.
        this.allComponentList.clear()
        this.allComponentList.addAll(handleFeedConfigList)
    }

    private fun illegalItem(item: CircleComponentEntity): Boolean {
        val isUnSupport = item.viewType == -1
        val isSubTypeConfigWithNoParent = item.isSubTypeConfig() && item.getParentTypeConfig() == null
        return isUnSupport || isSubTypeConfigWithNoParent
    }

    /**
     * Only view types 2013 and 2014 are gated per square; every other type passes.
     */
    private fun checkAbTest(squareId: String?, item: CircleComponentEntity): Boolean {
        return when (item.viewType) {
            2013,
            2014 ->
                SquareRankingListConfigUtils.isEnable(squareId, item.viewType)

            else -> true
        }
    }

    override val componentScene: Int
        get() = 3

    override val componentStyle: Int
        get() = if (isAttachToRedBookCircle) 2 else super.componentStyle

    fun loadBlockData(tabConfig: AppConfigEntity?, appConfig: AppConfigEntity?) {
        val itemRxJava = Rx2Creator.createObservable(
            object : Callable<List<CircleComponentEntity>> {
                override fun call(): List<CircleComponentEntity> {
                    if (appConfig == null)
                        return emptyList()
                    // Set before handleBlockListSort because checkAbTest reads squareId.
                    squareId = appConfig.id
                    val itemList = appConfig.itemList ?: return emptyList()

                    // Keeps items of the type returned by Util.d that have a non-blank value,
                    // keeps the first item per value, then orders by descending weight, so the
                    // heaviest id gets index 0.
                    val finalCompIdList = tabConfig?.itemList
                        ?.filter { it != null && it.type == Util.d("") && !it.value.isNullOrBlank() }
                        ?.distinctBy { it.value }
                        ?.sortedByDescending { it.weight }
                        ?.map { it.value }

                    if (finalCompIdList.isNullOrEmpty())
                        return emptyList()

                    handleBlockListSort(finalCompIdList, itemList)
                    handleSquareConfig(appConfig)
                    handleCountDownConfig(itemList)
                    // Returns the shared base-class list itself.
                    return allComponentList
                }
            }
        ).compose(Rx2Schedulers.observableComputationToMain())

        // A failure posts an empty list instead of leaving the previous value; the subscription is
        // handed to addDispose.
        addDispose(itemRxJava.subscribe({
            _allComponentLd.postValue(it)
        }, {
            _allComponentLd.postValue(emptyList())
        }))
    }
}
