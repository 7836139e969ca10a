/*
 * Loads square component configuration into two LiveData streams: a sorted main component list and
 * a separate drawer list. loadComponentData is the entry point. It returns early while role id,
 * login state and uid are unchanged. Otherwise, on the IO dispatcher, it turns config items with
 * supported types into component entities and hands them to handleDrawerWidget, handleWidgetSort
 * and then handleSquareConfig. handleWidgetSort picks an ordering list by login and role state,
 * keeps only the listed types, weights each component by its position in that list, sorts and
 * posts. handleDrawerWidget collects drawer entries in its own coroutine, so its result may arrive
 * before or after the main list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.circle.entity.AbsSquareComponentConfigExt
import com.netease.gl.compfeed.circle2025.utils.SquareRankingListConfigUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 广场组件VM，用于管理广场组件的数据处理。
 */
class WelfareComponentViewModel(application: Application) : CircleComponentViewModel(application) {

    companion object {
        private const val LOG_TAG = "WelfareComponent"
    }

    /**
     * Only config items whose type is in this set become component entities in loadComponentData.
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
    )

    /**
     * Types in this set are dropped from the main list in handleWidgetSort.
     */
    private val drawerSupportViewTypeSet = setOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
    )

    override val componentScene: Int
        get() = 4

    /**
     * Read-only view of the drawer list, which is posted from the background coroutine in
     * handleDrawerWidget.
     */
    fun drawerComponentLd(): LiveData<List<CircleComponentEntity>> {
        return _drawerComponentLd
    }

    private val _drawerComponentLd = MutableLiveData<List<CircleComponentEntity>>()

    /**
     * Together with lastLoginState and lastUid, this records the state of the last accepted load,
     * and loadComponentData skips a call when all three match.
     */
    private var lastRoleId: String = Util.d("")

    /**
     * isLogined is only ever 1 or 0, so -1 guarantees the first call is never skipped.
     */
    private var lastLoginState = -1

    private var lastUid: String? = ""

    /**
     * A logged-in user with a role gets loginRole, one without a role gets loginNoRole, and a
     * logged-out user gets notLogin. A null result is treated as empty by handleWidgetSort, which
     * then keeps no components.
     */
    private fun getWidgetSortList(widgetConfigExt: AbsSquareComponentConfigExt, hasRole: Boolean): List<String>? {
        val whiteList: List<String>? = if (RepoHelper.isLogined()) {
            if (hasRole) {
                widgetConfigExt.loginRole
            } else {
                widgetConfigExt.loginNoRole
            }
        } else {
            widgetConfigExt.notLogin
        }
        return whiteList
    }

    /**
     * A null list returns without posting, so the drawer LiveData keeps its previous value.
     */
    private fun handleDrawerWidget(compList: List<CircleComponentEntity>?) {
        if (null == compList) return
        // 看一下圈子里面 是否有抽屉
        val allCompList = compList.toList()
        kotlin.run {
            allCompList ?: return
            val drawerConfigList = mutableListOf<CircleComponentEntity>()
            viewModelScope.launch(Dispatchers.IO) {
                // Only the first entry with view type 2008 is considered, and it is added only
                // when its config has a non-empty itemList.
                val drawerData: CircleComponentEntity? = allCompList.find { it.viewType == 2008 }
                drawerData?.let { data ->
                    data.config?.let { config ->
                        if (null != config.itemList) {
                            if (config.itemList.isNotEmpty()) {
                                // 有数据，加到抽屉
                                drawerConfigList.add(data)
                            }
                        }
                    }
                }


                // Like the 2008 case, only the first 2009 entry is checked.
                val drawerTaskData: CircleComponentEntity? =
                    allCompList.find { it.viewType == 2009 }
                drawerTaskData?.let { data ->
                    data.config?.let { config ->
                        if (null != config.itemList) {
                            if (config.itemList.map { it.content }.isNotEmpty()) {
                                // 有数据，加到抽屉
                                drawerConfigList.add(data)
                            }
                        }
                    }
                }


                Sdks.serviceConfigSdk.abtestV2()

                // Every 2013 and 2014 entry is checked, not just the first. Drawer order is
                // therefore the 2008 entry, the 2009 entry, then ranking entries in list order.
                allCompList.forEach {
                    when (it.viewType) {
                        2013 -> {
                            // Reads squareId, which loadComponentData sets before launching the
                            // work that calls this method.
                            if (SquareRankingListConfigUtils.isEnable(
                                    squareId,
                                    2013
                                )
                            ) {
                                drawerConfigList.add(newCompData(2013, it))
                            }
                        }

                        2014 -> {
                            if (SquareRankingListConfigUtils.isEnable(
                                    squareId, 2014
                                )
                            ) {
                                drawerConfigList.add(newCompData(2014, it))
                            }
                        }
                    }
                }
                // postValue is used because this runs on an IO thread.
                _drawerComponentLd.postValue(drawerConfigList)
            }
        }
    }

    private fun handleWidgetSort(
        widgetConfigExt: AbsSquareComponentConfigExt,
        componentList: List<CircleComponentEntity>, hasRole: Boolean
    ) {
        val widgetSortList = getWidgetSortList(widgetConfigExt, hasRole)
        // Maps each type to its position, so ordering list [a, b, c] gives a→0, b→1, c→2. If a
        // type is listed twice, toMap keeps the later index.
        val map = (widgetSortList ?: emptyList()).mapIndexed { index, type -> type to (index) }.toMap()
        // Rebuilt on each sort: only parent-type components that appear in the ordering list are
        // registered, keyed by type.
        parentTypeConfigMap.clear()
        //所有的一级组件
        parentTypeConfigMap.putAll(componentList.filter { ComponentTypeHelper.isParentType(it.type) && map.containsKey(it.type) }
            .map { Pair(it.type!!, it) }.toTypedArray())

        //没有请求到数据的过滤掉
        val filteredComponentList = componentList.filter {
            (drawerSupportViewTypeSet.contains(it.type).not()) && map[it.type] != null && (it.viewType != -1)
        }
        // The entries that survive filtering are passed through handleUserChoiceWidgetSync and
        // distinctComponentList before their configs are indexed.
        val componentListProvider = distinctComponentList(handleUserChoiceWidgetSync(filteredComponentList))

        componentListProvider.forEach {
            val config = it.config
            // Configs with a null or blank id are not indexed.
            if (config != null && !config.id.isNullOrBlank()) {
                componentConfigMap.put(config.id, config)
            }
        }

        val filterIncentiveComponentList = filterIncentiveComponent(componentListProvider)
        val mapResult = filterIncentiveComponentList.map { componentEntity ->
            if (componentEntity.viewType == 2015) {
                // A 2015 entry is replaced by a 2018 entry built from the same config, keeping its
                // weight and parentId.
                newCompData(2018, componentEntity)
            } else {
                componentEntity
            }
        }.onEach { compData ->
            compData.weight = if (compData.viewType == stickType) {
                Int.MIN_VALUE
            } else {
                map[compData.type] ?: 0
            }
        }

        val parentTypeConfigWeightComparator = Comparator<Any> { compData1, compData2 ->
            val compDataServer1 = compData1 as CircleComponentEntity
            val compDataServer2 = compData2 as CircleComponentEntity

            // The primary key is the parent config's weight when the entry has one, otherwise the
            // entry's own weight.
            val weight1 = compDataServer1.getParentTypeConfig()?.weight ?: compDataServer1.weight
            val weight2 = compDataServer2.getParentTypeConfig()?.weight ?: compDataServer2.weight
            return@Comparator compareValues(weight1, weight2)
        }
        val weightComparator = Comparator<Any> { compData1, compData2 ->
            val compDataServer1 = compData1 as CircleComponentEntity
            val compDataServer2 = compData2 as CircleComponentEntity

            val result = parentTypeConfigWeightComparator.compare(compData1, compData2)
            // On a tie, sub-type entries compare by their own weight and all others count as
            // Int.MIN_VALUE. A non-sub-type entry therefore precedes a sub-type entry of weight 3.
            // sortedWith is stable, so full ties keep input order.
            if (result == 0) {
                val weight1 = if (compDataServer1.isSubTypeConfig()) compDataServer1.weight else Int.MIN_VALUE
                val weight2 = if (compDataServer2.isSubTypeConfig()) compDataServer2.weight else Int.MIN_VALUE
                return@Comparator compareValues(weight1, weight2)
            }
            return@Comparator result
        }
        val result = mapResult.sortedWith(weightComparator)

        // Taken from the sorted result, so parent types keep the same order as the main list.
        parentTypeConfigSortList.clear()
        parentTypeConfigSortList.addAll(result.filter { ComponentTypeHelper.isParentType(it.type) })

        // The shared list is cleared and refilled before posting, so observers receive the same
        // instance each time.
        allComponentList.clear()
        allComponentList.addAll(result)
        _allComponentLd.postValue(allComponentList)
    }

    private fun newCompData(toType: Int?, compData: CircleComponentEntity): CircleComponentEntity {
        // A null target type returns the input itself. Otherwise a new entity is built from the
        // same config with weight and parentId copied, and any other fields are left at their
        // defaults.
        return if (toType == null) {
            compData
        } else {
            CircleComponentEntity(toType, compData.config).apply {
                this.weight = compData.weight
                this.parentId = compData.parentId
            }
        }
    }

    fun loadComponentData(appConfig: AppConfigEntity?, widgetConfigExt: AbsSquareComponentConfigExt?, hasRole: Boolean) {
        if (appConfig == null || widgetConfigExt == null) {
            // This path leaves the last-state fields untouched, so a later call with valid config
            // is not skipped. The drawer list is not updated.
            _allComponentLd.postValue(emptyList())
            return
        }
        // A missing role holder or role id is compared as an empty role id.
        val roleId = roleLd?.value?.roleId ?: ""
        val isLogined = if (RepoHelper.isLogined()) 1 else 0
        val uid = RepoHelper.getUid()

        if (roleId == lastRoleId && isLogined == lastLoginState && uid == lastUid) {
            //avoid repeat refresh
            return
        }

        lastRoleId = roleId
        lastLoginState = isLogined
        lastUid = uid

        squareId = appConfig.id
        // With a null itemList nothing is posted, yet the last-state fields are already updated,
        // so an identical later call returns early.
        appConfig.itemList?.let { itemList ->
            viewModelScope.launch(Dispatchers.IO) {
                val filterNotNull =
                    itemList.filterNotNull().filter { supportViewTypeSet.contains(it.type) }.map {
                        val type = ComponentTypeHelper.configTypeToViewType(it.type)
                        CircleComponentEntity(type, it)
                    }
                val componentList = filterNotNull.distinct()
                // The drawer work is launched in its own coroutine, while sorting and
                // handleSquareConfig run in order on this one.
                handleDrawerWidget(componentList)
                handleWidgetSort(widgetConfigExt, componentList, hasRole)
                handleSquareConfig(appConfig)
            }
        }
    }

}
