/*
 * Loads the achievements component's data for one role and posts it into LiveData for the UI to
 * observe. loadData starts two independent io-thread loads: content for three tabs, each reduced
 * to one entry, and module data wrapped with the game found by appKey. Local setting blocks hold
 * viewing history that steers both: content links seen in the last 30 days are skipped, and
 * certain reminds already seen today by the same role are dropped. loadData must run first, since
 * refreshModuleData, tryRefreshData and saveTipsRecord read the role it stores and do nothing
 * without it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

import io.reactivex.Observable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsRemind
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskListEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import io.reactivex.schedulers.Schedulers

class AchievementsLogic: IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    /**
     * Keyed by tab type; a value is null when that tab had no content or every entry was read and
     * none had the random-pick type.
     */
    private val _contentMapLd = MutableLiveData<Map<String, NshAchievementsContentEntity?>>()
    /**
     * Posted null when the module request or its mapping fails.
     */
    private val _wrapperDataLd = MutableLiveData<NshAchievementsWrapper?>()
    private val _appInfoLd = MutableLiveData<AppInfoEntity?>()
    private val _tabTypeLd = MutableLiveData<String>()
    private val _fragmentVisibleLd = MutableLiveData<Boolean>()
    /**
     * Zero until loadData runs; loadData and refreshModuleData reset it to now, and tryRefreshData
     * measures elapsed time from it.
     */
    private var lastUpdateTime = 0L
    private var roleEntity: RoleEntity? = null
    private var squareId: String? = null
    private var appKey: String? = null
    // 浏览记录有效期：30天
    private val filterTime by lazy { 30 * 24 * 60 * 60 * 1000L }

    companion object {

        const val TAB_PVE = ""

        const val TAB_PVP = ""

        const val TAB_PVX = ""

    }

    /**
     * Only squareId is kept; it feeds loadAppInfo and every content request, and stays null if no
     * view model is given.
     */
    override fun init(viewModel: CircleComponentViewModel?) {
        squareId = viewModel?.squareId
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    fun contentMapLd(): LiveData<Map<String, NshAchievementsContentEntity?>> {
        return _contentMapLd
    }

    fun wrapperDataLd(): LiveData<NshAchievementsWrapper?> {
        return _wrapperDataLd
    }

    fun appInfoLd(): LiveData<AppInfoEntity?> {
        return _appInfoLd
    }

    fun tabTypeLd(): LiveData<String> {
        return _tabTypeLd
    }

    fun fragmentVisibleLd(): LiveData<Boolean> {
        return _fragmentVisibleLd
    }

    fun loadAppInfo() {
        // Posts the second element of the result pair; an error posts null so observers always
        // receive a value, and postValue is needed because the subscription runs on an io thread.
        disposeList.add(Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    _appInfoLd.postValue(it.second)
                },
                {
                    _appInfoLd.postValue(null)
                }
            ))
    }

    fun loadData(roleEntity: RoleEntity?) {
        // Kept so later refreshes and reminder records can reuse the same role without a new call.
        this.roleEntity = roleEntity
        lastUpdateTime = System.currentTimeMillis()

        val roleId = roleEntity?.roleId
        val server = roleEntity?.server
        appKey = roleEntity?.appKey
        // Content and module loads run in parallel and post to separate LiveData, so neither waits
        // for the other.
        loadContent(roleId, server)
        loadModuleData(roleId, server)
    }

    private fun loadContent(roleId: String?, server: String?) {
        val pveContentObservable = loadContentByTab(roleId, server, TAB_PVE)
        val pvpContentObservable = loadContentByTab(roleId, server, TAB_PVP)
        val pvxContentObservable = loadContentByTab(roleId, server, TAB_PVX)
        // combineLatest emits only after each tab has emitted once, giving a map from tab type to
        // the chosen entry; an error from any tab goes to the error branch, which posts an empty
        // map.
        val contentObservable = Observable.combineLatest(pveContentObservable, pvpContentObservable, pvxContentObservable) { pve, pvp, pvx ->
            return@combineLatest mapOf(pve, pvp, pvx)
        }.compose(Rx2Schedulers.observableIoToMain())
        disposeList.add(contentObservable.subscribe(
            {
                _contentMapLd.postValue(it)
            },
            {
                it.printStackTrace()
                _contentMapLd.postValue(emptyMap())
            }
        ))
    }

    /**
     * Returns null when no act repo is available; each tab is requested alone with a one-item list
     * and mapped through handleContentList on the request's thread.
     */
    private fun loadContentByTab(roleId: String?, server: String?, tabType: String): Observable<Pair<String, NshAchievementsContentEntity?>>? {
        val tabTypeList = listOf(tabType)
        return RepoHelper.getActRepo()?.loadNshAchievementsContent(tabTypeList, Util.d(""), roleId, server, squareId)
            ?.map {
                return@map handleContentList(tabType, it)
            }
    }

    private fun loadModuleData(roleId: String?, server: String?) {
        val actRepo = RepoHelper.getActRepo()
        actRepo?.let { repo ->
            repo.loadNshAchievementGetModuleData(roleId, server)
                .map {
                    // Runs inside map on the io thread, so the game lookup can be synchronous; it
                    // uses the appKey stored by loadData.
                    val game = RepoHelper.getHomeRepo()?.loadGameByAppkeySync(appKey)
                    val data = handleGetModuleData(it)
                    return@map NshAchievementsWrapper(data, game)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .let {
                    disposeList.add(it.subscribe(
                        { data ->
                            _wrapperDataLd.postValue(data)
                        },
                        { error ->
                            _wrapperDataLd.postValue(null)
                            error.printStackTrace()
                        }
                    ))
                }
        }
    }

    /**
     * Reloads module data only, not tab content, and does nothing until a role has been stored.
     */
    fun refreshModuleData() {
        roleEntity?.let {
            lastUpdateTime = System.currentTimeMillis()
            val roleId = it.roleId
            val server = it.server
            loadModuleData(roleId, server)
        }
    }

    fun tryRefreshData() {
        val curTime = System.currentTimeMillis()
        val isNewDay = !TimeUtil.isSameDay(lastUpdateTime, curTime)
        // 5 * 60 * 1000 = 300000 ms, so a refresh happens after five minutes, or sooner at a day
        // change: last update 23:58 and now 00:01 refreshes after three minutes.
        val isTimeExpired = (curTime - lastUpdateTime) > 5 * 60 * 1000

        if (isNewDay || isTimeExpired) {
            refreshModuleData()
        }
    }

    /**
     * postValue lets callers report visibility from any thread.
     */
    fun fragmentVisibleChange(visible: Boolean) {
        _fragmentVisibleLd.postValue(visible)
    }

    /**
     * Persists the chosen tab through the user-info repo's settings.
     */
    fun saveLastTab(tabType: String) {
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), tabType)
    }

    fun saveContentRecord(content: NshAchievementsContentEntity?) {
        // The history map goes from link to view time; old entries are pruned only here, when a
        // new link is written, and a null content or link writes nothing.
        Rx2Creator.createObservableTask({
            val key = Util.d("")
            val historyJson = RepoHelper.getHomeRepo()?.querySettingBlock(key)
            val historyMap = JsonUtil.fromJson(historyJson, object : TypeReference<HashMap<String, Long>>() {})
            val curTime = System.currentTimeMillis()
            val validHistoryMap = historyMap?.filter {
                curTime - it.value < filterTime
            } ?: HashMap()
            val contentLink = content?.link
            contentLink?.let {
                val newHistoryMap = validHistoryMap.toMutableMap()
                newHistoryMap[contentLink] = curTime
                RepoHelper.getHomeRepo()?.updateSetting(key, JsonUtil.toJsonString(newHistoryMap))
            }
        }, Schedulers.io())
    }

    /**
     * Only the remind whose id matches one specific id is recorded; its key combines roleId and
     * remindId, so each role keeps its own record that filterRemind later reads.
     */
    fun saveTipsRecord(remind: NshAchievementsRemind?) {
        Rx2Creator.createObservableTask({
            val tipsId = remind?.remindId
            if (tipsId == Util.d("")) {
                roleEntity?.let { roleEntity ->
                    val roleId = roleEntity.roleId
                    if (roleId != null) {
                        val key = Util.d("")
                        val historyJson = RepoHelper.getHomeRepo()?.querySettingBlock(key)
                        val historyMap = JsonUtil.fromJson(historyJson, object : TypeReference<HashMap<String, Long>>() {})
                        val curTime = System.currentTimeMillis()
                        val key2 = roleId + "" + remind!!.remindId
                        val newHistoryMap = historyMap?.toMutableMap() ?: mutableMapOf()
                        // A record from the same day is left as is, so the stored time is the
                        // first view of that day.
                        if (newHistoryMap.containsKey(key2) && TimeUtil.isSameDay(newHistoryMap[key2] ?: 0L, curTime)) {
                            return@createObservableTask
                        } else {
                            newHistoryMap[key2] = curTime
                            RepoHelper.getHomeRepo()?.updateSetting(key, JsonUtil.toJsonString(newHistoryMap))
                        }
                    }
                }
            }
        }, Schedulers.io())
    }

    /**
     * Picks one entry per tab from history: null for empty data; if every link was read, a random
     * entry of one type or null if none has it; otherwise the first unread entry when any unread
     * entry has another type, else a random unread one. Unread [P of that type, Q of another]
     * gives P.
     */
    private fun handleContentList(tabType: String, data: List<NshAchievementsContentEntity>?): Pair<String, NshAchievementsContentEntity?> {
        // 是否没有内容数据
        if (data == null || data.isEmpty()) {
            return tabType to null
        }

        // 数据过滤
        // 获取历史内容浏览记录
        val key = Util.d("")
        val historyJson = RepoHelper.getHomeRepo()?.querySettingBlock(key)
        val historyMap: HashMap<String, Long>? = JsonUtil.fromJson(historyJson, object : TypeReference<HashMap<String, Long>>() {})
        val curTime = System.currentTimeMillis()
        // 只保留最近30天内的浏览记录
        val validHistoryMap = historyMap?.filter { curTime - it.value < filterTime } ?: HashMap()
        // 剔除已读内容
        val notReadList = data.filter { !validHistoryMap.containsKey(it.link) }

        if (CollectionUtil.isEmpty(notReadList)) {
            // 这个tab下，所有内容都读过了
            // 从指定类型的内容中随机取一条
            val activeList = data.filter { it.type == Util.d("") }
            var contentEntity: NshAchievementsContentEntity? = null
            if (activeList.isNotEmpty()) {
                contentEntity = activeList.random()
            }
            return tabType to contentEntity
        } else {
            // 存在其他类型的未读内容时取第一条
            val contentEntity = if (notReadList.any { it.type != Util.d("") }) {
                notReadList.first()
            } else {
                // 未读内容全部为该类型时随机取一条
                notReadList.random()
            }
            return tabType to contentEntity
        }
    }

    /**
     * Mutates and returns the same object; nothing is filtered when there is no stored history, no
     * role or no roleId.
     */
    private fun handleGetModuleData(data: NshAchievementGetModuleEntity): NshAchievementGetModuleEntity {
        // 数据过滤
        // 获取历史指点记录
        val key = Util.d("")
        val historyJson = RepoHelper.getHomeRepo()?.querySettingBlock(key)
        val historyMap: HashMap<String, Long>? = JsonUtil.fromJson(historyJson, object : TypeReference<HashMap<String, Long>>() {})

        if (historyMap != null) {
            roleEntity?.let { roleEntity ->
                val roleId = roleEntity.roleId
                if (roleId != null) {
                    // 剔除当天已查看的指点
                    data.instance?.let { instance ->
                        val list = data.instance?.reminds?.filter { !filterRemind(it, historyMap, roleId) }
                        instance.reminds = list
                    }
                    data.competitionModule?.let { competitionModule ->
                        val list = data.competitionModule?.reminds?.filter { !filterRemind(it, historyMap, roleId) }
                        competitionModule.reminds = list
                    }
                    data.leisureModule?.let { leisureModule ->
                        val list = data.leisureModule?.reminds?.filter { !filterRemind(it, historyMap, roleId) }
                        leisureModule.reminds = list
                    }
                }
            }
        }

        return data
    }

    /**
     * Config types are deduplicated and cut to the first three. If that set is non-empty and every
     * type appears in the data, entries are kept by type; otherwise the first three entries are
     * kept. Config [a,b,c,d] gives {a,b,c}; data types {a,b,c,e} keep a, b and c entries, possibly
     * more than three, while data missing c keeps the first three.
     */
    private fun handleLevelAndTaskData(data: NshLevelAndTaskListEntity, config: NshLevelAndTaskConfig) {
        // 获取数据中的类型
        val levelSet = data.levelList?.map { it.levelType ?: "" }?.toSet() ?: setOf()
        val taskSet = data.taskList?.map { it.taskType ?: "" }?.toSet() ?: setOf()

        // 获取配置的类型
        val configLevelList = config.levelTypeList?.toSet()?.take(3) ?: setOf()
        val missingLevel = configLevelList.any { !levelSet.contains(it) }
        val configTaskList = config.taskTypeList?.toSet()?.take(3) ?: setOf()
        val missingTask = configTaskList.any { !taskSet.contains(it) }

        // 数据包含全部配置类型时按配置过滤，否则最多显示3条
        if (configLevelList.isNotEmpty() && !missingLevel) {
            data.levelList = data.levelList?.filter { configLevelList.contains(it.levelType) }
        } else {
            data.levelList = data.levelList?.take(3)
        }

        if (configTaskList.isNotEmpty() && !missingTask) {
            data.taskList = data.taskList?.filter { configTaskList.contains(it.taskType) }
        } else {
            data.taskList = data.taskList?.take(3)
        }
    }

    /**
     * Only the one specific remindId can be dropped, and only when the same role recorded it
     * today; every other remind passes.
     */
    private fun filterRemind(remind: NshAchievementsRemind, historyData: Map<String, Long>, roleId: String): Boolean {
        val result: Boolean
        val tipsId = remind.remindId
        if (tipsId == Util.d("")) {
            val key2 = roleId + "" + remind.remindId
            result = if (historyData.containsKey(key2)) {
                val lastTime = historyData[key2] ?: 0L
                // 判断上次时间是否为当天
                TimeUtil.isSameDay(System.currentTimeMillis(), lastTime)
            } else {
                // 不包含当前数据，不应该被过滤
                false
            }
        } else {
            // 其他指点id，直接放行
            result = false
        }
        return result
    }

    /**
     * A saved tab wins; otherwise the module with the highest levelWeight picks the tab, counting
     * a missing module or weight as 0.
     */
    fun trySelectDefTab(module: NshAchievementGetModuleEntity) {
        Rx2Creator.createObservableTask({
            val defTab = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
            if (!defTab.isNullOrEmpty()) {
                // 本地有选择过tab，使用本地记录
                _tabTypeLd.postValue(defTab)
            } else {
                // 本地没有tab选择纪录，则获取楼层权重，高的优先展示
                val instanceWeight = module.instance?.levelWeight ?: 0
                val competitionWeight = module.competitionModule?.levelWeight ?: 0
                val leisureWeight = module.leisureModule?.levelWeight ?: 0
                val maxWeight = maxOf(instanceWeight, competitionWeight, leisureWeight)
                // Branch order breaks ties: weights 5, 5, 2 pick the instance tab, and 0, 0, 0
                // also pick it; the last tab is chosen only when its weight alone is highest.
                when (maxWeight) {
                    instanceWeight -> {
                        // 副本权重最高
                        _tabTypeLd.postValue(Util.d(""))
                    }
                    competitionWeight -> {
                        // 竞技权重最高
                        _tabTypeLd.postValue(Util.d(""))
                    }
                    else -> {
                        // 休闲权重最高
                        _tabTypeLd.postValue(Util.d(""))
                    }
                }
            }
        }, Schedulers.io())
    }

}
