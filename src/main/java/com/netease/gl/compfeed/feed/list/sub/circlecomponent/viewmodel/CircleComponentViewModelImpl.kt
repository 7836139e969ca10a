/*
 * Builds the cell list for the circle widget area and publishes it through resultLiveData.
 * loadCircleComponents runs on the work scheduler and reads the target component ids from the tab
 * config. It stores squareId, then calls rebuildItems, which matches, filters and sorts the
 * configs into BindData cells. rebuildItems refills the shared itemMap, pinnedItems and
 * visibleItems collections. The list that results, or an empty list on error, is posted to
 * observers. A separate flag set through setAttachToRedBookCircle changes what getSlotCount
 * reports.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel

import android.app.Application
import com.netease.gl.compfeed.circle2025.utils.SquareRankingListConfigUtils
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentTypes
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import en.BindData
import java.util.concurrent.Callable

/**
 * 圈子控件viewModel实现类
 */
class CircleComponentViewModelImpl(application: Application) : CircleComponentViewModel(application) {

    /**
     * Configs whose type is in this set are dropped in rebuildItems, even when their id is
     * targeted.
     */
    private val unsupportedViewTypeSet = setOf<String?>(
        "视频化首页-专题小组件",
    )

    private var isAttachToRedBookCircle = false

    // 排行榜类型（2013、2014）需按圈子配置决定是否展示
    private fun isItemSupported(squareId: String, item: BindData<AppConfigEntity>): Boolean {
        // The viewType is checked against the squareId stored by loadCircleComponents; every other
        // view type passes.
        return when (item.viewType) {
            2013,
            2014,
                -> SquareRankingListConfigUtils.isAllowed(squareId, item.viewType)

            else -> true
        }
    }

    /**
     * 重新构建圈子控件区域的item配置项
     * @param componentList 从服务端获取的配置结果
     * @param targetComponentIds 目标组件id，注意区分大小写，空List意味着不找到
     */
    private fun rebuildItems(
        targetComponentIds: List<String>,
        componentList: List<AppConfigEntity?>,
    ) {
        // 根据targetComponentIds过滤待渲染item
        val matchedComponentMap = mutableMapOf<String, AppConfigEntity>()
        // Null entries are skipped, and for a duplicate id the later entry overwrites the earlier
        // one.
        componentList.forEach { component ->
            val appConfigEntity = component ?: return@forEach
            if (appConfigEntity.id in targetComponentIds &&
                appConfigEntity.type !in unsupportedViewTypeSet
            ) {
                matchedComponentMap[appConfigEntity.id] = appConfigEntity
            }
        }

        // 生成cell数据
        val list = mutableListOf<BindData<AppConfigEntity>>()
        // Iterating the target ids keeps the tab's order, and each position is the index in that
        // list. Unmatched ids leave gaps: for targets [a, b, c] with b missing, the positions are
        // 0 and 2.
        targetComponentIds.forEachIndexed { index, componentId ->
            matchedComponentMap[componentId]?.let { config ->
                val itemType = CircleComponentTypes.getItemType(config.type)
                list.add(BindData(itemType, config).apply { setPosition(index) })
            }
        }

        val newList = normalizeItems(list).toMutableList()
        itemMap.clear()
        // itemMap is filled before the invalid and unsupported filters, so it can hold items that
        // are never displayed.
        itemMap.putAll(newList.filter { CircleComponentTypes.isKnownId(it.id) }.map { it.id!! to it }.toTypedArray())

        val supportedList = newList
            .filter { !it.isItemInvalid() }
            .filter { isItemSupported(squareId, it) }
            .onEach {
                // The item of the top view type gets position Int.MIN_VALUE, below every index.
                it.takeIf { it.viewType == getTopViewType() }
                    ?.setPosition(Int.MIN_VALUE)
            }

        // A cached item's sortOrder takes precedence over the item's own.
        val baseComparator = compareBy<BindData<AppConfigEntity>> {
            val cachedItem = it.findCachedItem()
            cachedItem?.sortOrder ?: it.sortOrder
        }

        // 排序值相同时，再按置顶项自身的排序值比较，非置顶项排在前面
        val finalList = supportedList.sortedWith { o1, o2 ->
            val res = baseComparator.compare(o1, o2)
            if (res != 0) {
                return@sortedWith res
            }
            // On ties, non-pinned items map to Int.MIN_VALUE and sort before pinned ones, which
            // are then ordered by their own sortOrder.
            compareValues(
                if (o1.isPinned()) o1.sortOrder else Int.MIN_VALUE,
                if (o2.isPinned()) o2.sortOrder else Int.MIN_VALUE
            )
        }

        pinnedItems.clear()
        pinnedItems.addAll(
            finalList
                .filter { CircleComponentTypes.isKnownId(it.id) }
        )
        val finalToDisplayList = finalList.toDisplayList()

        // 更新结果缓存
        visibleItems.clear()
        visibleItems.addAll(finalToDisplayList)
    }

    private fun BindData<AppConfigEntity>.isItemInvalid(): Boolean {
        // A pinned item counts as invalid when it has no cached counterpart.
        return viewType == -1 || (isPinned() && findCachedItem() == null)
    }

    /**
     * 接口返回成功时回调
     * @param list 结果，可能为空
     */
    private fun postListResult(list: List<BindData<AppConfigEntity>?>) {
        resultLiveData.postValue(list)
    }

    /**
     * 接口返回失败时的回调
     */
    private fun postEmptyResult(e: Throwable) {
        // The error is discarded, so observers see the same empty list as for a successful empty
        // result.
        resultLiveData.postValue(emptyList())
    }

    override fun getRowCount(): Int {
        return 3
    }

    override fun getSlotCount(): Int {
        // 挂载在red book圈子时固定为2
        if (isAttachToRedBookCircle) {
            return 2
        }
        return super.getSlotCount()
    }

    /**
     * 加载圈子公共区域，拆分后的小组件
     * @param tabConfig tab配置，从中取出要调用的小组件id
     * @param appConfig 圈子配置，包含全部小组件配置
     */
    fun loadCircleComponents(tabConfig: AppConfigEntity?, appConfig: AppConfigEntity?) {
        // A null appConfig, a null component list, a null tab list or no target ids all yield an
        // empty list without touching the shared state.
        val observable = RxObservables.fromCallable(Callable<List<BindData<AppConfigEntity>?>> {
            appConfig ?: return@Callable emptyList()
            // This must run before rebuildItems, because isItemSupported reads squareId.
            squareId = appConfig.id
            val componentList = appConfig.itemList ?: return@Callable emptyList()
            // Only tab entries of this type with a non-blank value are kept. Duplicate values keep
            // their first entry, and the result is ordered by weight, highest first.
            val targetComponentIds =
                tabConfig?.itemList
                    ?.filter { it != null && it.type == "积木tab-调用小组件" && !it.value.isNullOrBlank() }
                    ?.distinctBy { it.value }
                    ?.sortedWith { o1, o2 -> compareValues(o2.weight, o1.weight) }
                    ?.map { it.value }
                    ?: return@Callable emptyList()
            if (targetComponentIds.isEmpty()) {
                return@Callable emptyList()
            }
            rebuildItems(targetComponentIds, componentList)
            updateTab(appConfig)
            setItems(componentList)
            // The shared visibleItems list itself is returned, not a copy made here.
            return@Callable visibleItems
        })

        addDispose(
            observable
                .subscribeOn(RxSchedulers.workScheduler())
                .subscribe({ list ->
                    postListResult(list)
                }, {
                    postEmptyResult(it)
                })
        )
    }

    /**
     * 设置是否链接到red book社区
     * @param isAttachToRedBookCircle 是否
     */
    fun setAttachToRedBookCircle(isAttachToRedBookCircle: Boolean) {
        // Only changes what later getSlotCount calls return; it does not reload the items.
        this.isAttachToRedBookCircle = isAttachToRedBookCircle
    }

}
