/*
 * Keeps the ordered list of circle components for a page and republishes it through LiveData each
 * time it is rebuilt. Feed children are spliced in after their parent entries, the 1019 entry can
 * be pinned to the top and put back, and welfare and incentive sub-entries are pulled out of the
 * list. It also holds countdown and square configuration, a replaying event stream for component
 * holders, and per-type consumption of resident ad entries. Most mutators copy allComponentList,
 * edit the copy, then clear and refill allComponentList and post it; subclasses supply
 * componentScene and may point rawComponentList at another list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import android.app.Application
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.ComponentFeedData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownEntity
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownExtConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class CircleComponentViewModel(application: Application) : GLViewModel(application) {

    // 已处理的组件列表，可能与原始列表不一致，均为有序列表
    internal val _allComponentLd = MutableLiveData<List<CircleComponentEntity>>()

    // 已处理的组件列表，可能与原始列表不一致
    internal val allComponentList = CopyOnWriteArrayList<CircleComponentEntity>()

    /**
     * By default this is the same list instance as allComponentList, so
     * filterAndGetWelfareAreaSubConfig edits the processed list unless a subclass overrides it.
     */
    open val rawComponentList: CopyOnWriteArrayList<CircleComponentEntity>
        get() = allComponentList

    /**
     * The manager is built on the first read of logicManager, not while the ViewModel is being
     * constructed.
     */
    private val logicManagerDelegate = lazy {
        ComponentLogicManager(this@CircleComponentViewModel)
    }

    val logicManager: ComponentLogicManager
        get() {
            return logicManagerDelegate.value
        }

    /**
     * -2 means nothing is pinned; stickAcquisitionActivationModule sets it to 1019 and
     * resetAcquisitionActivationModule sets it back.
     */
    var stickType: Int = -2

    /**
     * The itemId of the entry that sat just above the pinned entry before pinning, used to put it
     * back; cleared after a reset.
     */
    private var preStickId: String = ""

    /**
     * replay = 1 lets an observer that subscribes late get the last event, and the 16 extra slots
     * with DROP_OLDEST mean emit never suspends.
     */
    private val _postCircleEvent = MutableSharedFlow<CircleEvent>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _squareConfig = MutableLiveData<AppConfigEntity>()

    private val _countdownConfig = MutableLiveData<CountdownConfig?>()

    private val _squareTabLd = MutableLiveData<Int>()

    var squareId: String? = null

    /**
     * Parent type configs keyed by type string; getParentTypeConfig looks sub-type entries up
     * here.
     */
    internal val parentTypeConfigMap = ConcurrentHashMap<String, CircleComponentEntity>()

    /**
     * Ordered parent configs; getParentConfigIndex returns positions in this list.
     */
    internal val parentTypeConfigSortList = ArrayList<CircleComponentEntity>()

    // 当前可能存在、也可能不存在的实际组件列表
    internal val componentConfigMap = hashMapOf<String, AppConfigEntity>()

    /**
     * Types whose ad was already handed out by getBeidouAdByType; cleared only by
     * resetBeidouAdConsumedState.
     */
    private val consumedBeidouAdTypes = mutableSetOf<String>()

    var vipInfoWrapperLd: LiveData<NeteaseVipInfoWrapper>? = null

    private var beidouAdListLd: LiveData<List<BeidouAdEntity>>? = null

    var roleLd: LiveData<RoleEntity>? = null

    var roleWithAppKeyLd: LiveData<RoleEntity>? = null

    @get:CircleComponentScene
    abstract val componentScene: Int

    open fun isDarkMode(): Boolean = false

    @get:CircleComponentStyle
    open val componentStyle: Int
        get() = 1

    /**
     * True only when componentScene is 3.
     */
    fun isViewTypeWithPosMode(): Boolean {
        if (componentScene == 3) {
            return true
        }
        return false
    }

    fun allComponentLd(): LiveData<List<CircleComponentEntity>> = _allComponentLd

    /**
     * Every call wraps the flow in a new LiveData, so each caller collects separately, and a new
     * observer at once receives the replayed last event unless postCircleEvent(null) cleared it.
     */
    fun circleEvent(): LiveData<CircleEvent> {
        return _postCircleEvent.asLiveData()
    }

    fun clickSquareTabEvent() {
        // The value is a running click count that starts at 1, so observers see a changed value on
        // each click.
        _squareTabLd.postValue((_squareTabLd.value ?: 0) + 1)
    }

    fun squareTabClickEvent(): LiveData<Int> {
        return _squareTabLd
    }

    fun countdownConfig(): LiveData<CountdownConfig?> = _countdownConfig

    /**
     * Returns a copy of list with children from allComponentList inserted right after their
     * parent: 1017 entries after the 1008 entry whose itemId equals their parentId, and 2005 after
     * 2004. For example, [A(1008, id a), B] plus stored C and D (1017, parentId a) gives [A, C, D,
     * B]. Children keep their order in allComponentList, blank parentIds never match, and list
     * itself is not changed.
     */
    internal fun handleFeedConfig(list: List<CircleComponentEntity>): MutableList<CircleComponentEntity> {
        val compList = list.toMutableList()
        list.filter { it.viewType == 1008 }.forEach {
            val feedComp = allComponentList.filter { feedRoom ->
                feedRoom.viewType == 1017 && !feedRoom.parentId.isNullOrBlank() && feedRoom.parentId == it.itemId
            }
            if (feedComp.isNotEmpty()) {
                // indexOf runs on the growing compList, so the parent's current position is used
                // even after earlier insertions moved it.
                val index = compList.indexOf(it)
                compList.addAll(index + 1, feedComp)
            }
        }

        list.filter { it.viewType == 2004 }.forEach {
            val feedComp = allComponentList.filter { feedRoom ->
                feedRoom.viewType == 2005 && !feedRoom.parentId.isNullOrBlank() && feedRoom.parentId == it.itemId
            }
            if (feedComp.isNotEmpty()) {
                val index = compList.indexOf(it)
                compList.addAll(index + 1, feedComp)
            }
        }

        return compList
    }

    /**
     * Rebuilds the children of one parent from feed data. Each child is a clone of the parent's
     * config with "_" plus the feed entity id appended to its id and that entity id as its value.
     * It returns without change if the parent is null, is not found by itemId, or its viewType
     * does not fit the mode: 2004 for V2, 1008 otherwise.
     */
    fun updateFeedConfig(compFeedDataList: List<ComponentFeedData>, parentComponent: CircleComponentEntity?, isFeedContentV2: Boolean = false) {
        if (parentComponent == null) return

        val parentConfig = parentComponent.config
        // When the parent config is null or its clone is not an AppConfigEntity, no children are
        // made, so the old ones are only removed.
        val feedExtConfigList = compFeedDataList.mapNotNull {
            val newConfig = parentConfig?.clone() as? AppConfigEntity
            newConfig?.id += "_" + it.entity?.id
            newConfig?.value = it.entity?.id
            newConfig
        }
        val compList = allComponentList.toMutableList()
        val parentIndex = compList.indexOfFirst {
            TextUtils.equals(it.itemId, parentComponent.itemId)
        }
        // Index of the last child: three feed items give size 2, so child 0 is first and child 2
        // is last. An empty list gives -1 and no child is marked.
        val size = feedExtConfigList.size - 1
        if (isFeedContentV2) {
            if (parentComponent.viewType != 2004 || parentIndex < 0) return
            // Only entries after parentIndex are removed, so parentIndex is still valid for the
            // insertion that follows.
            removeLatestViewType(compList, parentIndex, 2005)
            compList.addAll(parentIndex + 1, feedExtConfigList.mapIndexed { index, config ->
                CircleComponentEntity(2005, config).apply {
                    this.parentId = parentComponent.itemId
                    this.isFirstChild = index == 0
                    this.isLastChild = index == size
                }
            })
        } else {
            if (parentComponent.viewType != 1008 || parentIndex < 0) return
            removeLatestViewType(compList, parentIndex, 1017)
            compList.addAll(parentIndex + 1, feedExtConfigList.mapIndexed { index, config ->
                CircleComponentEntity(1017, config).apply {
                    this.parentId = parentComponent.itemId
                    this.isFirstChild = index == 0
                    this.isLastChild = index == size
                }
            })
        }

        allComponentList.clear()
        allComponentList.addAll(compList)
        _allComponentLd.postValue(allComponentList)
    }

    // 处理倒计时配置数据
    internal fun handleCountDownConfig(componentList: List<AppConfigEntity>) {
        // The first config whose type matches is the countdown module; when there is none, null is
        // posted so observers drop the countdown.
        val countdownModuleConfig =
            componentList.firstOrNull { it.type == Util.d("") } ?: run {
                _countdownConfig.postValue(null)
                return
            }

        val countdownExtConfig =
            JsonUtil.fromJson(countdownModuleConfig.extString ?: "", CountdownExtConfig::class.java)
        val gotoTime = countdownModuleConfig.value
        // Items are ordered by weight, highest first. Each item's extString is parsed into a
        // CountdownEntity and then given the item's content, value, id, name and type. Items that
        // parse to null are dropped, and a null itemList gives an empty list.
        val countdownList = countdownModuleConfig.itemList
            ?.sortedByDescending { it.weight }?.mapNotNull {
                JsonUtil.fromJson(it.extString, CountdownEntity::class.java)?.apply {
                    subTitle = it.content
                    actionUrl = it.value
                    id = it.id
                    name = it.name
                    type = it.type
                }
            } ?: listOf()

        // The module config's value is the date string that CountdownHelper turns into the target
        // time.
        _countdownConfig.postValue(
            CountdownConfig(
                CountdownHelper.getTimeFromDateString(gotoTime),
                countdownList,
                countdownExtConfig,
                countdownModuleConfig
            )
        )
    }

    internal fun handleSquareConfig(appConfig: AppConfigEntity) {
        _squareConfig.postValue(appConfig)
    }

    fun squareConfig(): LiveData<AppConfigEntity> {
        return _squareConfig
    }

    // 取出福利区对应的子组件配置，并从原始组件列表中移除
    fun filterAndGetWelfareAreaSubConfig(): List<CircleComponentEntity>? {
        // The first 1023 entry lists, in its itemList items of one type, the config ids its
        // children may have. It returns null when there is no 1023 entry or no itemList.
        val targetWelfareAreaRawConfig =
            rawComponentList.firstOrNull { it.viewType == 1023 }
        val targetWelfareAreaSubList = targetWelfareAreaRawConfig?.config?.itemList?.filter {
            TextUtils.equals(
                it.type,
                Util.d("")
            )
        } ?: return null

        // partition keeps order. Every sub-type entry whose parent type config is 1023 goes to the
        // first list, including those filtered out below.
        val (rawWelfareSubList, otherSubList) = rawComponentList.partition {
            it.isSubTypeConfig() && it.getParentTypeConfig()?.viewType == 1023
        }

        // 1028 entries are dropped when the weekly switch is off for squareId and 1029 entries
        // when the monthly switch is off; the rest must match some target item's value by config
        // id.
        val resultList = rawWelfareSubList
            .filter {
                if ((it.viewType == 1028 && !NeteaseVipWelfareManager.welfareWeeklyEnable(squareId)) ||
                    (it.viewType == 1029 && !NeteaseVipWelfareManager.welfareMonthlyEnable(squareId))
                ) {
                    return@filter false
                }
                return@filter true
            }
            .filter { rawWelfareSub ->
                targetWelfareAreaSubList.any {
                    TextUtils.equals(it.value, rawWelfareSub.config?.id)
                }
            }
        resultList.forEach {
            val matchedTargetSub =
                targetWelfareAreaSubList.firstOrNull { target ->
                    TextUtils.equals(
                        target.value,
                        it.config?.id
                    )
                }
            // The matching target item's weight replaces the entry's own: a target with value x
            // and weight 5 turns a sub-entry with config id x and weight 1 into weight 5.
            it.weight = matchedTargetSub?.weight ?: it.weight
        }
        // Only when something is left is rawComponentList replaced by the non-welfare entries and
        // posted; otherwise the list is untouched and null is returned.
        if (resultList.isNotEmpty()) {
            rawComponentList.clear()
            rawComponentList.addAll(otherSubList)
            _allComponentLd.postValue(rawComponentList)
            return resultList
        }
        return null
    }

    /**
     * When a 1023 entry is present, every 1000 entry is removed. Otherwise the same list is
     * returned, and null becomes an empty list.
     */
    fun filterWelfareParentConfig(list: List<CircleComponentEntity>?): List<CircleComponentEntity> {
        if (list != null) {
            if (list.any { it.viewType == 1023 }) {
                return list.filter { it.viewType != 1000 }
            }
            return list
        }
        return emptyList()
    }

    /**
     * Builds the incentive area's entries from the config's itemList. Items of one type are
     * references: their value is a key into componentConfigMap, the found config's type is mapped
     * with configTypeToViewTypeRedBook, and the entry is kept only for welfare types allowed in
     * the new incentive area, taking the referencing item's weight. Other items are mapped
     * directly with configTypeToViewType. A null config or itemList gives an empty list.
     */
    fun filterAndGetIncentiveAreaSubConfig(newIncentiveConfig: CircleComponentEntity): List<CircleComponentEntity> {
        return newIncentiveConfig.config?.itemList
            ?.filterNotNull()
            ?.mapNotNull {
                if (it.type == Util.d("")) {
                    if (it.value.isNullOrEmpty()) {
                        return@mapNotNull null
                    }
                    val subComponentConfig = componentConfigMap[it.value] ?: return@mapNotNull null
                    val viewType =
                        ComponentTypeHelper.configTypeToViewTypeRedBook(subComponentConfig.type)
                    if (!ComponentTypeHelper.isWelfareTypeInNewIncentive(viewType)) {
                        return@mapNotNull null
                    }
                    return@mapNotNull CircleComponentEntity(viewType, subComponentConfig).apply {
                        this.weight = it.weight
                    }
                } else {
                    val viewType = ComponentTypeHelper.configTypeToViewType(it.type)
                    return@mapNotNull CircleComponentEntity(viewType, it)
                }
            }
            ?.distinctBy { it.config?.id ?: "" }
            ?.filter {
                if ((it.viewType == 1028 && !NeteaseVipWelfareManager.welfareWeeklyEnable(squareId)) ||
                    (it.viewType == 1029 && !NeteaseVipWelfareManager.welfareMonthlyEnable(squareId))
                ) {
                    return@filter false
                }
                return@filter true
            }
            ?.sortedByDescending {
                it.weight
            }?.toList() ?: emptyList()
    }

    /**
     * 根据用户角色信息，过滤不满足条件的组件
     */
    @WorkerThread
    fun handleUserChoiceWidgetSync(list: List<CircleComponentEntity>?): List<CircleComponentEntity> {
        // Entries whose type is outside supportComponentViewTypeSet always stay. The others stay
        // only if checkValidConfig accepts their config against the current role, which is null
        // while roleLd is unset or empty.
        return list?.filter {
            if (it.type !in UserChoiceExtConfig.supportComponentViewTypeSet) return@filter true

            val config = it.config
            UserChoiceExtConfig.checkValidConfig(config, roleLd?.value)
        } ?: emptyList()
    }

    /**
     * 根据激励任务新旧版本开关过滤组件
     */
    internal fun filterIncentiveComponent(list: List<CircleComponentEntity>): List<CircleComponentEntity> {
        // The pair holds a square id and whether the new task version is on. With no pair, or a
        // pair for another square, both new incentive and welfare types are removed. With this
        // square and false, only new incentive types are removed, and with true only welfare
        // types; input order is kept.
        val pair = IncentiveTaskSwitchHelper.isNewTaskLd.value
        val filterList = ArrayList<CircleComponentEntity>()
        if (pair == null || pair.first != squareId) {
            filterList.addAll(list.filter { !ComponentTypeHelper.isNewIncentiveType(it.viewType) && !ComponentTypeHelper.isWelfareType(it.viewType) })
        } else if (!pair.second) {
            filterList.addAll(list.filter { !ComponentTypeHelper.isNewIncentiveType(it.viewType) })
        } else {
            filterList.addAll(list.filter { !ComponentTypeHelper.isWelfareType(it.viewType) })
        }
        return filterList
    }

    /**
     * Entries of the three listed types pass through in input order. For every other viewType only
     * the entry with the highest weight is kept, the first on ties: weights 3 and 5 for one
     * viewType leave the weight 5 entry. Kept entries are appended after the pass-through ones in
     * HashMap order, not input order.
     */
    internal fun distinctComponentList(compList: List<CircleComponentEntity>): MutableList<CircleComponentEntity> {
        val list = mutableListOf<CircleComponentEntity>()
        val groupList = hashMapOf<Int, CircleComponentEntity>()
        compList.forEach {
            if (it.type == Util.d("")
                || it.type == Util.d("")
                || it.type == Util.d("")
            ) {
                // 对以下类型进行特殊处理，不按权重去重
                list.add(it)
            } else {
                val group = groupList[it.viewType]
                if (group == null) {
                    groupList[it.viewType] = it
                } else {
                    if (group.weight < it.weight) {
                        groupList[it.viewType] = it
                    }
                }
            }
        }
        val distinctList = groupList.values.toList()
        if (distinctList.isNotEmpty()) {
            list.addAll(distinctList)
        }
        return list
    }

    // 根据id查找
    fun findById(id: String): CircleComponentEntity? {
        // Returns the first entry with that itemId, or null.
        return allComponentList.firstOrNull {
            it.itemId == id
        }
    }

    // 根据type查找
    fun findByType(type: String): CircleComponentEntity? {
        return allComponentList.firstOrNull {
            it.type == type
        }
    }

    val accumulateConfigs: List<CircleComponentEntity>
        /**
         * JvmName keeps this getter from clashing on the JVM with getAccumulateConfigs(); each
         * read filters allComponentList again.
         */
        @JvmName("accumulateConfigsValue") get() = getAccumulateConfigs()

    // 获取积分类型
    fun getAccumulateConfigs(): List<CircleComponentEntity> {
        return allComponentList.filter {
            it.type == Util.d("") ||
                    it.type == Util.d("")
        }
    }

    fun getConfigIndex(config: CircleComponentEntity): Int {
        // Matches by type, not by instance, so the first entry of the same type is found; -1 when
        // there is none.
        return allComponentList.indexOfFirst {
            it.type == config.type
        }
    }

    // 获取父类配置
    fun getParentConfig(config: CircleComponentEntity?): CircleComponentEntity? {
        return config?.let { it.getParentTypeConfig() }
    }

    fun getParentConfigIndex(config: CircleComponentEntity): Int {
        // Position by type in parentTypeConfigSortList, -1 when absent.
        return parentTypeConfigSortList.indexOfFirst { it.type == config.type }
    }

    // 是否为副类型组件
    internal fun CircleComponentEntity.isSubTypeConfig(): Boolean {
        return ComponentTypeHelper.isSubType(type)
    }

    // 副类型配置对应的父类型配置
    internal fun CircleComponentEntity.getParentTypeConfig(): CircleComponentEntity? {
        // getParentType may give several candidate types; the first one present in
        // parentTypeConfigMap is used.
        return ComponentTypeHelper.getParentType(type).firstNotNullOfOrNull {
            parentTypeConfigMap[it]
        }
    }

    // null 清除最近一次事件，不再回放
    fun postCircleEvent(event: CircleEvent?) {
        // Clearing the replay cache only stops the last event from reaching later observers;
        // current collectors already got it.
        if (event == null) {
            _postCircleEvent.resetReplayCache()
            return
        }
        viewModelScope.launch {
            _postCircleEvent.emit(event)
        }
    }

    /**
     * Hands a page action to the component holders as the matching [CircleEvent]; an action with no
     * such event is left to subclasses.
     */
    open fun dispatch(action: CircleAction) {
        when (action) {
            is ForegroundEvent -> postCircleEvent(OnForegroundCircleEvent)
            is BackgroundEvent -> postCircleEvent(OnBackgroundCircleEvent)
            is ActivityResultEvent -> postCircleEvent(OnActivityResultEvent(action.requestCode, action.resultCode, action.data))
            is AuthChangeEvent -> postCircleEvent(LoadDataWithAuthEvent(action.squareId, action.hasAuth, action.isSwitchAuth))
            is GuildAction -> postCircleEvent(UpdatePreBuildTypeEvent(action.preGuildActId, action.guildId, action.actionType))
            is RefreshAction, is SquareChangeEvent -> postCircleEvent(RefreshEvent(squareId))
            else -> Unit
        }
    }

    // 清除已有的组件列表
    fun postEmptyValue() {
        // Only observers get an empty list; allComponentList keeps its entries, so findById and
        // the other lookups still see them.
        _allComponentLd.postValue(mutableListOf())
    }

    // 固定获客激活模块置顶
    fun stickAcquisitionActivationModule() {
        // 已经存在置顶 直接返回
        if (stickType != -2) return
        // Only the first 1019 entry is moved. If it is already at index 0, preIndex is -1 and
        // preStickId keeps its value. Without a 1019 entry, stickType stays -2 and nothing is
        // posted.
        val compList = allComponentList.toMutableList()
        val stickComponent =
            compList.firstOrNull { it.viewType == 1019 }
        if (stickComponent != null) {
            // 记录下上一个板块的id
            val preIndex = compList.indexOf(stickComponent) - 1
            if (preIndex in compList.indices) {
                val prevId = compList[preIndex].itemId
                preStickId = prevId ?: ""
            }
            compList.remove(stickComponent)
            compList.add(0, stickComponent)
            allComponentList.clear()
            allComponentList.addAll(compList)
            _allComponentLd.postValue(allComponentList)
            stickType = 1019
        }
    }

     // 解除获客激活模块置顶
    fun resetAcquisitionActivationModule() {
        if (stickType == -2) return
        // stickType is reset before the search, so the state clears even if the 1019 entry is
        // gone.
        stickType = -2
        val compList = allComponentList.toMutableList()
        val stickComponent =
            compList.firstOrNull { it.viewType == 1019 }
        if (stickComponent != null) {
            // 把它插到原位置
            val originPosition = compList.indexOfFirst { it.itemId == preStickId }
            compList.remove(stickComponent)
            if (originPosition in compList.indices) {
                compList.add(originPosition, stickComponent)
            } else {
                // 不存在原位置，放到末尾
                compList.add(stickComponent)
            }
            preStickId = ""
            allComponentList.clear()
            allComponentList.addAll(compList)
            _allComponentLd.postValue(allComponentList)
        }
    }

    /**
     *  移除数据得到的资源瀑布流模块，保持下标的绝对值顺序
     */
    private fun removeLatestViewType(
        compList: MutableList<CircleComponentEntity>,
        anchorIndex: Int,
        deleteViewType: Int
    ) {
        // 从下标 anchorIndex 最新的资源
        var validLastIndex = -1
        // Measures the unbroken run of deleteViewType entries starting at anchorIndex + 1.
        // validLastIndex is set when the run meets another type or reaches the end of the list.
        // With anchor 2 and viewTypes [x, x, P, c, c, y], the run is 3..4, and index 5 sets
        // validLastIndex to 4. If the next entry is another type, nothing is removed, and later
        // entries of that type are never touched.
        var containCount = 0
        for ((index, item) in compList.withIndex()) {
            if (index <= anchorIndex) continue
            if (item.viewType != deleteViewType) {
                if (containCount > 0) {
                    validLastIndex = index - 1
                }
                break
            }
            ++containCount
            validLastIndex = if (compList.lastIndex == index && containCount > 0) {
                index
            } else {
                validLastIndex
            }
        }

        if (validLastIndex > 0) {
            // Removing from the highest index down keeps the lower indices still to be removed
            // valid.
            for (index in validLastIndex downTo anchorIndex + 1) {
                compList.removeAt(index)
            }
        }
    }

    fun getBeidouAdListLd():LiveData<List<BeidouAdEntity>>? = beidouAdListLd

    // 设置常驻权益广告数据
    fun setBeidouAdListLd(beidouAdListLd: LiveData<List<BeidouAdEntity>>?) {
        this.beidouAdListLd = beidouAdListLd
    }

    // 根据 type 获取常驻权益广告
    fun getBeidouAdByType(type: String, consume: Boolean = true): BeidouAdEntity? {
        // Once a type is consumed, null comes back until resetBeidouAdConsumedState; it is also
        // null while no list or value is set.
        if (consumedBeidouAdTypes.contains(type)) return null
        val adList = beidouAdListLd?.value ?: return null

        // Among ads of that type, the one with the highest weight wins, with a null weight
        // counting as 0. consume = false only peeks, and a type with no ad is never marked.
        val ad = adList.filter { it.type == type }.maxByOrNull { it.weight ?: 0 }
        if (ad != null && consume) consumedBeidouAdTypes.add(type)
        return ad
    }

    fun resetBeidouAdConsumedState() {
        consumedBeidouAdTypes.clear()
    }

}
