/*
 * Builds the dark-mode component list for a match circle page from app config and publishes it
 * through the inherited `_allComponentLd`. `loadComponentData` does the work inside an Rx
 * observable. It takes block ids from the tab config and calls `handleBlockListSort`, which keeps
 * the supported configs named by those ids, orders them and refills the shared parent map, parent
 * list and `allComponentList`. The square and countdown handlers then run, and the resulting list
 * is posted, or an empty list on error.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class MatchComponentV2ViewModel(application: Application) : CircleComponentViewModel(application) {

    override val componentStyle: Int
        get() = 2

    override val componentScene: Int
        get() = 7

    override fun isDarkMode(): Boolean = true

    /**
     * Configs whose type is not in this set are dropped even if their id is listed, so they never
     * become components.
     */
    private val supportedViewTypeSet = setOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
    )

    var skinConfigLd: MutableLiveData<MatchZoneSkinConfig?> = MutableLiveData()

    private fun handleBlockListSort(blockIdList: List<String>, configItemList: List<AppConfigEntity?>) {
        // Null entries are skipped, and if two configs share an id, the later one wins.
        val configMap = HashMap<String, AppConfigEntity>()
        configItemList.forEach {
            if (it != null && blockIdList.contains(it.id) && supportedViewTypeSet.contains(it.type)) {
                configMap[it.id] = it
            }
        }

        // weight follows the position of the block id, including ids without a matching config
        val componentList = mutableListOf<CircleComponentEntity>()
        blockIdList.forEachIndexed { index, blockId ->
            val entity = configMap[blockId] ?: return@forEachIndexed
            val type = ComponentTypeHelper.configTypeToViewTypeRedBook(entity.type)
            val circleEntity = CircleComponentEntity(
                viewType = type,
                config = entity
            )
            // Ids with no config still use up an index, so for ids [a, b, c] with no config for b,
            // the weights are a=0 and c=2.
            circleEntity.weight = index
            componentList.add(circleEntity)
        }

        val componentEntityList = filterWelfareParentConfig(componentList).toMutableList()
        // The map is cleared and refilled before `illegalItem` and the sort below call
        // `getParentTypeConfig`, so parents from an earlier load do not carry over; a repeated
        // parent type keeps the last entry.
        parentTypeConfigMap.clear()
        parentTypeConfigMap.putAll(
            componentEntityList
                .filter { ComponentTypeHelper.isParentType(it.type) }
                .map { it.type!! to it }
                .toTypedArray()
        )

        val validComponentEntityList = componentEntityList
            .filterNot { illegalItem(it) }
            .onEach {
                if (it.viewType == stickType) {
                    // `Int.MIN_VALUE` puts stick entries first among entries sorted by their own
                    // weight.
                    it.weight = Int.MIN_VALUE
                }
            }
            .sortedWith(compareBy<CircleComponentEntity> l1@{
                return@l1 it.getParentTypeConfig()?.weight ?: it.weight
            }.thenBy { return@thenBy if (it.isSubTypeConfig()) it.weight else Int.MIN_VALUE })

        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(
            validComponentEntityList.filter {
                ComponentTypeHelper.isParentType(it.type)
            }
        )

        val feedComponentEntityList = handleFeedConfig(validComponentEntityList)
        allComponentList.clear()
        allComponentList.addAll(feedComponentEntityList)
    }

    private fun illegalItem(it: CircleComponentEntity): Boolean {
        // A `viewType` of -1 is dropped, and so is a sub-type entry whose parent config is not
        // found.
        val isNonCompatible = it.viewType == -1
        val needParentButMiss = it.isSubTypeConfig() && it.getParentTypeConfig() == null
        return isNonCompatible || needParentButMiss
    }

    fun loadComponentData(tabConfig: AppConfigEntity?, appConfig: AppConfigEntity?) {
        val disposable = Rx2Creator.createObservable<List<CircleComponentEntity>> {
            if (appConfig == null) {
                return@createObservable emptyList()
            }
            // `squareId` is updated even when the method returns an empty list below.
            squareId = appConfig.id

            val interfaceConfigList = appConfig.itemList
            if (interfaceConfigList == null) {
                return@createObservable emptyList()
            }

            val interfaceGroup = tabConfig?.itemList?.filter {
                it != null && it.type == Util.d("") && it.value.isNullOrBlank().not()
            }?.distinctBy {
                val group = it.value
                group
            }?.sortedByDescending {
                val group = it.weight
                group
            }?.map {
                it.value
            }

            val list = interfaceGroup

            // A null tab config, or no matching tab items, posts an empty list but leaves
            // `allComponentList` and the parent collections from the last load unchanged.
            if (list.isNullOrEmpty()) {
                return@createObservable emptyList()
            }
            handleBlockListSort(list, interfaceConfigList)
            handleSquareConfig(appConfig)
            handleCountDownConfig(interfaceConfigList)
            // The same `allComponentList` instance that `handleBlockListSort` filled is emitted.
            return@createObservable allComponentList
        }
            .compose(Rx2Schedulers.observableComputationToMain())
            .subscribe(
                {
                    _allComponentLd.postValue(it)
                },
                {
                    // Any exception thrown in the block above ends up here, so observers get an
                    // empty list instead of stale data.
                    _allComponentLd.postValue(emptyList())
                }
            )

        addDispose(disposable)
    }
}
