/*
 * Loads the match-zone configuration for one subject id and turns it into observable state for the
 * screen: header config, ordered tabs, schedules, live-room ids, live-room entities and a skin
 * configuration. A single repository call built in buildMatchSubjectOb drives everything. Its
 * doOnNext side effects store the title, tabs, square id and extra info, then start the schedule,
 * live and skin requests, and each of those posts its own LiveData. fetchMatchSubject performs the
 * first load and publishes the header config, while refreshMatchHeaderIfNeed later repeats the
 * same side effects silently, throttled by the time of the last schedule fetch. Every request is
 * registered through addDispose, and failures become null or empty values instead of errors.
 */
package com.netease.gl.compfeed.match.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.ActConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.LiveConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchSubjectConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchTaskConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchZoneSkinConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.PageConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.proto.act.immerse.GetActivitySettingProto
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CompeteSubjectInfoExt
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class MatchZoneSkinViewModel(application: Application) : DefaultViewModel(application) {

    companion object {
        private const val TAG = ""

        const val MATCH_CONFIG_TYPE_CATEGORY_TAB = ""           // 配置类型：专区tab
        const val MATCH_CONFIG_TYPE_ID = ""                      // 配置类型：赛事ID
        const val MATCH_CONFIG_TYPE_CC_LIVE_ROOM = ""    // 配置类型：CC直播房间
    }

    /**
     * Replaced on every successful subject load: it is cleared, then refilled with the supported
     * tabs sorted by descending weight, and it stays empty when the config has no tab group.
     */
    val tabList: MutableList<AppConfigEntity> = ArrayList()

    var squareIdOfSubject: String? = null // 通过专区对应的话题查询这个话题所在广场
        private set
    // 专区标题
    var title: String? = null

    // 专区比赛详情对应的动态配置
    private val _matchSubjectDataLd: MutableLiveData<AppConfigEntity?> by lazy { MutableLiveData() }
    /**
     * Holds the first element of the subject response; null means no repository, no subject id, a
     * failed result or an error. refreshMatchHeaderIfNeed treats null as not loaded and does
     * nothing.
     */
    val matchSubjectDataLd: LiveData<AppConfigEntity?> = _matchSubjectDataLd

    // 赛程列表与最早开始的赛程下标
    private val _scheduleListLd: MutableLiveData<Pair<List<ContestScheduleInfo>?, Int>> by lazy {
        MutableLiveData()
    }
    /**
     * The Int is the index, within the filtered list, of the first schedule with the smallest
     * start time, or -1 when there is no list or nothing passes the filter.
     */
    val scheduleListLd: LiveData<Pair<List<ContestScheduleInfo>?, Int>> = _scheduleListLd

    // 主播CCID
    private val _playerCcIdListLd: MutableLiveData<List<Long>> by lazy { MutableLiveData() }
    /**
     * After a load, either the player list or the plain ccId and config-id lists carry ids, never
     * both: a non-empty ccIdList from the extra info wins, otherwise the ids come from the
     * config's id item.
     */
    val playerCcIdListLd: LiveData<List<Long>> = _playerCcIdListLd
    private val _ccIdListLd: MutableLiveData<List<Long>> by lazy { MutableLiveData() }
    val ccIdListLd: LiveData<List<Long>> = _ccIdListLd
    private val _configIdLd: MutableLiveData<List<String>> by lazy { MutableLiveData() }
    val configIdLd: LiveData<List<String>> = _configIdLd

    /**
     * Created lazily, so the three sources are attached on first access; the mediator forwards
     * source changes only while it has an active observer, and because postValue is used, several
     * quick posts may reach observers as one emission.
     */
    val liveIdsUpdatedLd: LiveData<Unit> by lazy {
        MediatorLiveData<Unit>().apply {
            // 任意 id 源更新，就发射一个简单标记，通知外部刷新直播区域（即使列表为空）
            addSource(_playerCcIdListLd) { this.postValue(Unit) }
            addSource(_ccIdListLd) { this.postValue(Unit) }
            addSource(_configIdLd) { this.postValue(Unit) }
        }
    }

    var competeSubjectInfoExt: CompeteSubjectInfoExt? = null
        private set

    // 直播列表（CCLiveEntity）
    private val _liveListLd: MutableLiveData<List<CCLiveEntity>> by lazy { MutableLiveData() }
    /**
     * Live rooms for the current ids; posted empty whenever there are no ids, no CC repository, or
     * the request fails.
     */
    val liveListLd: LiveData<List<CCLiveEntity>> = _liveListLd

    // 皮肤配置
    private val _skinConfigLd: MutableLiveData<MatchZoneSkinConfig?> by lazy { MutableLiveData() }
    val skinConfigLd: LiveData<MatchZoneSkinConfig?> = _skinConfigLd

    /**
     * Match ids from the last successful load; together with ccIdList and configIdList it backs
     * isEmpty.
     */
    private val matchIdList = ArrayList<String>()
    // 直播ccid列表
    private var ccIdList: List<Long> = emptyList()
    // 直播config id列表
    private var configIdList: List<String> = emptyList()

    /**
     * Wall-clock millis of the last fetchPartSchedules call, set even when that call has no ids to
     * request; it is the reference point for both refresh intervals.
     */
    private var fetchScheduleTime: Long = 0

    private val REQUEST_INTERNAL: Int by lazy {
        // 如果没有赛程或者赛程都已经结果了，则每5分钟间隔请求接口获取最新排期
        5 * 60 * 1000
    }
    // 如果有直播中的排给，则间隔5秒请求一次直播怕判断是否已经没有直播中的赛程排给
    private val checkAvailableInterval: Int = 5 * 1000
    // 不管是在直播中、赛事中、结束时刻，都不显示超过10个直播间
    private val MAX_DISPLAY_COUNT: Int = 10

    /**
     * True only when the last load produced no match ids, ccIds or config ids; before any load all
     * three are empty, so it also returns true then.
     */
    fun isEmpty(): Boolean {
        return this.ccIdList.isEmpty() && configIdList.isEmpty() && matchIdList.isEmpty()
    }

    /**
     * First load: posts null at once when no request can be built, otherwise posts the header
     * config on success and null on a failed result or an error, by which time doOnNext has
     * already updated the other state.
     */
    fun fetchMatchSubject(subjectId: String?) {
        val ob = buildMatchSubjectOb(subjectId) ?: run {
            _matchSubjectDataLd.postValue(null)
            return
        }
        addDispose(
            ob.compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        val data = result.specific
                        val matchConfig = data?.first
                        // Only the first element of the Triple is published here; the square id
                        // and extra info were stored by the doOnNext side effects.
                        _matchSubjectDataLd.postValue(matchConfig)
                    } else {
                        _matchSubjectDataLd.postValue(null)
                    }
                }, {
                    _matchSubjectDataLd.postValue(null)
                })
        )
    }

    /**
     * Re-requests the subject in the background once a header is loaded. force skips the timing
     * checks; when the caller reports no live content the 5 s interval applies, otherwise the 5
     * min one. Example: 6 s after the last schedule fetch with isLiveAvailable false refreshes; 4
     * min after with it true does nothing; 5 min after refreshes either way.
     */
    fun refreshMatchHeaderIfNeed(subjectId: String?, force: Boolean = false, isLiveAvailable: Boolean = true) {
        // value reflects only what has already been dispatched to the main thread, so a header
        // that was posted but not yet delivered still counts as not loaded.
        if (_matchSubjectDataLd.value == null) return
        if (force) {
            refreshSilently(subjectId)
            return
        }
        val now = System.currentTimeMillis()
        if (!isLiveAvailable && now - fetchScheduleTime >= this.checkAvailableInterval) {
            refreshSilently(subjectId)
            return
        }
        if (now - fetchScheduleTime >= REQUEST_INTERNAL) {
            refreshSilently(subjectId)
            return
        }
    }

    /**
     * Returns null without any request when the discovery repository is unavailable or the subject
     * id is null or empty. All state updates live in doOnNext, upstream of the scheduler
     * composition that callers add, so they run on the emitting thread and happen whether or not
     * the caller uses the emitted result.
     */
    private fun buildMatchSubjectOb(subjectId: String?):
            Observable<GLResult<Triple<AppConfigEntity, String, MatchSubjectSquareInfo?>>>? {
        val discoveryRepo = RepoHelper.getDiscoveryRepo() ?: return null
        if (subjectId == null || subjectId.isEmpty()) return null
        return discoveryRepo.getMatchSubjectInfo(subjectId).doOnNext { result ->
            if (!result.isSuccess) return@doOnNext
            // Failed results and results without a config change nothing, so the previous title,
            // tabs and ids remain.
            val matchConfig = result.specific?.first ?: return@doOnNext

            this.title = matchConfig.name

            // Takes the values of the first group whose type matches the match-id marker, dropping
            // null values.
            val matchIdList = matchConfig.itemList?.firstOrNull { item ->
                item.type == Util.d("")
            }?.itemList?.mapNotNull { it.value }

            // Cleared even when the new list is empty, so a config without match ids leaves
            // isEmpty depending only on the live ids.
            this.matchIdList.clear()
            if (!matchIdList.isNullOrEmpty()) {
                this.matchIdList.addAll(matchIdList)
            }
            // Also called with null or empty ids; fetchPartSchedules then posts (null, -1) and
            // still resets the refresh timer.
            fetchPartSchedules(matchIdList)

            tabList.clear()
            val tabs = matchConfig.itemList?.firstOrNull { item ->
                item.type == Util.d("")
            }?.itemList?.filter { item ->
                // 去除不支持的类型
                isTabValid(item)
            }?.toMutableList()
            // sortByDescending is stable, so tabs with equal weight keep their order from the
            // config.
            if(null != tabs&&tabs.size>1){
                tabs.sortByDescending {
                    it.weight
                }
            }
            if (tabs != null && tabs.isNotEmpty()) {
                tabList.addAll(tabs)
            }

            // The square id and extra info are overwritten on every successful load and become
            // null when the response lacks them.
            squareIdOfSubject = result.specific?.second

            competeSubjectInfoExt = result.specific?.third?.competeSubjectInfoExt
            // 获取 ccId 列表（若配置错误为空值，也要覆盖旧值）
            val ccId = competeSubjectInfoExt?.ccIdList ?: emptyList()
            // Precedence rule: a non-empty ccIdList from the extra info wins and the config's id
            // item is ignored; the config decides only when that list is empty or missing.
            if (ccId.isNotEmpty()) {
                ccIdList = ccId
                // 当有 ccId 列表时，config id 为空
                configIdList = emptyList()
                // 使用 postValue 以满足非主线程被调用的场景
                _playerCcIdListLd.postValue(ccId)
                _ccIdListLd.postValue(emptyList())
                _configIdLd.postValue(emptyList())
                // 拉取直播数据
                fetchLiveData(ccId, emptyList())
            } else {
                // 从 tab 中获取直播间ID
                val liveIds = getLiveIdsFromConfig(matchConfig)
                ccIdList = liveIds.first
                configIdList = liveIds.second
                // 当使用 ccId 列表为空时，PlayerCcIdList 也为空
                _playerCcIdListLd.postValue(emptyList())
                _ccIdListLd.postValue(ccIdList)
                _configIdLd.postValue(configIdList)
                // 拉取直播数据
                fetchLiveData(ccIdList, configIdList)
            }

            // 获取 styleid 并拉取皮肤配置
            val styleId = competeSubjectInfoExt?.styleId
            // Without a style id no skin request is made, so skinConfigLd keeps whatever an
            // earlier load put there.
            if (!styleId.isNullOrEmpty()) {
                fetchSkinConfig(styleId)
            }
        }
    }

    /**
     * 根据配置中的 id 项，获取 ccid 或 configid 列表
     * 取该项 itemList 中的第一项，按其 type 决定 value 作为 ccid（Long）还是 configid（String）
     * @return first = ccid 列表, second = configid 列表
     */
    private fun getLiveIdsFromConfig(config: AppConfigEntity): Pair<List<Long>, List<String>> {
        // 获取 id 类型的配置项
        val idConfigItem = config.itemList?.firstOrNull { it.type == Util.d("") }

        // 从 itemList 中取出第一项
        val firstItem = idConfigItem?.itemList?.firstOrNull()
        // Only the first entry of the first id group counts. Example: value "123" with the ccid
        // type gives ([123], []); value "abc" with that type gives ([], []) because toLongOrNull
        // fails; a null value or an unknown type also gives ([], []).
        val value = firstItem?.value

        return when (firstItem?.type) {
            Util.d("") -> {
                // 以 String 类型保存，需要转换成 Long 作为 ccid
                val longValue = value?.toLongOrNull()
                Pair(listOfNotNull(longValue), emptyList())
            }
            Util.d("") -> {
                // 直接作为 configid
                Pair(emptyList(), listOfNotNull(value))
            }
            else -> {
                Pair(emptyList(), emptyList())
            }
        }
    }

    /**
     * Accepts an entry only when its type equals one of four marker strings; a null entry or any
     * other type is filtered out of the tabs.
     */
    private fun isTabValid(item: AppConfigEntity?): Boolean {
        if (item == null) return false
        if (TextUtils.equals(item.type, Util.d("")) ||
            TextUtils.equals(item.type, Util.d("")) ||
            TextUtils.equals(item.type, Util.d("")) ||
            TextUtils.equals(item.type, Util.d(""))
        ) {
            return true
        }
        return false
    }

    /**
     * 获取直播列表并设置到 _liveListLd（同时处理 configIdList 并发逻辑）
     */
    private fun fetchLiveData(ccIdList: List<Long>, configIdList: List<String> = emptyList()) {
        // 两个列表都为空时，直接发送空列表并返回
        if (ccIdList.isEmpty() && configIdList.isEmpty()) {
            // With nothing to request, the list is cleared at once, so an earlier live list does
            // not linger after the ids change.
            _liveListLd.postValue(emptyList())
            return
        }
        val repo = RepoHelper.getCCRepo()
        if (repo == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            _liveListLd.postValue(emptyList())
            return
        }

        // 处理 ccid 列表，获取直播间数据
        val ccIdOb = if (ccIdList.isNotEmpty()) {
            // Results are put in request order and capped at MAX_DISPLAY_COUNT; a failed result
            // becomes an empty list, while an error from this call fails the zip and reaches the
            // error handler below.
            repo.getCCLiveByCcIds(ccIdList)
                .map { result ->
                    if (result.isSuccess) {
                        // 根据返回的 CCLiveEntity 列表中的 ccId 进行匹配排序
                        sortLiveListByRequestOrder(result.specific, ccIdList)
                    } else {
                        emptyList()
                    }
                }
        } else {
            Observable.just(emptyList<CCLiveEntity>())
        }

        // 处理 configIdList 并发逻辑
        // 对每个 configId 调用 CcRepo.exchangeLiveRoomRx，失败或无数据的结果被丢弃
        val configIdOb: Observable<List<CCLiveEntity>> = if (configIdList.isNotEmpty()) {
            // Each config id is exchanged on its own and merged with flatMap; a failure, an error
            // or missing data for one id drops only that id. toList waits for all of them, and the
            // list follows arrival order, which need not match configIdList. No MAX_DISPLAY_COUNT
            // cap is applied on this path.
            Observable.fromIterable(configIdList)
                .flatMap { configId ->
                    repo.exchangeLiveRoomRx(configId)
                        .flatMap { liveResult ->
                            val success = liveResult.isSuccess
                            val data = if (success) liveResult.specific else null
                            if (data != null) {
                                Observable.just(data)
                            } else {
                                Observable.empty()
                            }
                        }
                        .onErrorResumeNext(Observable.empty())
                }
                .toList()
                .toObservable()
        } else {
            Observable.just(emptyList<CCLiveEntity>())
        }

        // zip emits once both sides have produced their single list, with ccId rooms first and
        // config rooms after. Example: two live ccId rooms plus one exchanged room give a
        // three-element list.
        val ob = Observable.zip(ccIdOb, configIdOb) { ccLiveList1, ccLiveList2 ->
            ccLiveList1 + ccLiveList2
        }.compose(Rx2Schedulers.observableIoToMain())

        addDispose(
            ob.subscribe({ liveList ->
                _liveListLd.postValue(liveList)
            }, { error ->
                LogUtil.e(Util.d(""), Util.d("") + error.message)
                // Any error, including one from the ccId request, empties the list instead of
                // keeping the old one.
                _liveListLd.postValue(emptyList())
            })
        )
    }

    private fun fetchPartSchedules(ids: List<String>?) {
        // The timestamp is taken before the validity check, so even a call without ids postpones
        // the next timed refresh.
        fetchScheduleTime = System.currentTimeMillis()
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo == null || ids == null || ids.isEmpty()) {
            _scheduleListLd.postValue(Pair(null, -1))
            return
        }
        val scheduleOb = discoveryRepo.getPartScheduleList(ids)
            .map { result ->
                val list = result.specific?.filter {
                    // Keeps valid schedules whose status differs from one excluded marker value.
                    return@filter it.isValid && it.scheduleStatus != Util.d("")
                }
                // Example: filtered start times [300, 100, 100] give earliest 100 and index 1, the
                // first schedule holding it; an empty filtered list gives index -1, and a null
                // response gives (null, -1).
                val earliestStartTime = list?.map { it.startTime }?.sorted()?.firstOrNull()
                val earliestScheduleIndex = list?.indexOfFirst {
                    earliestStartTime != null && it.startTime == earliestStartTime
                } ?: -1
                Pair(
                    list?.toList(),
                    earliestScheduleIndex
                )
            }
            .compose(Rx2Schedulers.observableIoToMain())
        addDispose(
            scheduleOb.subscribe({ result ->
                _scheduleListLd.postValue(result)
            }, { error ->
                _scheduleListLd.postValue(Pair(null, -1))
            })
        )
    }

    /**
     * 根据接口返回的 CCLiveEntity 列表，按照请求参数的顺序进行排序，并匹配对应的 ccid
     * @param liveList 接口返回的 CCLiveEntity 列表
     * @param requestCcIdList 请求时的 ccid 列表
     * @return 按照 requestCcIdList 顺序排序后的 CCLiveEntity 列表
     */
    private fun sortLiveListByRequestOrder(
        liveList: List<CCLiveEntity>?,
        requestCcIdList: List<Long>
    ): List<CCLiveEntity> {
        // Entities are matched by comparing their ccId with the decimal string of each requested
        // id. Example: requesting [5, 3, 9] when the response holds rooms "3" and "5" returns room
        // 5 then room 3. The cap applies to requested ids before lookup, so with 12 ids where only
        // the 11th and 12th are live the result is empty. A repeated ccId keeps the last entity.
        if (liveList.isNullOrEmpty()) {
            return emptyList()
        }

        // 创建 ccId -> CCLiveEntity 的映射，用于快速查找
        val liveMap = liveList.associateBy { it.ccId }

        // 按照 requestCcIdList 的顺序排序
        // 如果找不到对应的 liveId，则跳过该项（不添加到结果中）
        return requestCcIdList.take(MAX_DISPLAY_COUNT).mapNotNull { ccId ->
            liveMap[ccId.toString()]
        }
    }

    /**
     * 拉取皮肤配置
     * 根据 styleid 序列化 json 字符串映射到 MatchZoneSkinConfig
     */
    private fun fetchSkinConfig(styleId: String) {
        // Every outcome posts to skinConfigLd: null when the wrapper, its result or its success
        // flag is missing, null on error, otherwise the parsed config, which may itself be null.
        val ob = Rx2Creator.createObservable(SkinConfigCallable<GetActivitySettingProto>(styleId))

        addDispose(
            ob.compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    if (result == null || result.result == null || !result.result.isSuccess) {
                        LogUtil.e(Util.d(""), Util.d("") + result?.result?.code + Util.d("") + result?.result?.message)
                        _skinConfigLd.postValue(null)
                        return@subscribe
                    }
                    val configEntity = result.activityConfigEntity
                    val skinConfig = parseSkinConfig(configEntity)
                    _skinConfigLd.postValue(skinConfig)
                }, { error ->
                    LogUtil.e(Util.d(""), Util.d("") + error.message)
                    _skinConfigLd.postValue(null)
                })
        )
    }

    /**
     * Reads the extString of the first item whose name matches a fixed key and parses it as
     * RawSkinConfig. A missing entity, item or string yields null, and any exception during lookup
     * or parsing is logged and also yields null.
     */
    private fun parseSkinConfig(configEntity: AppConfigEntity?): MatchZoneSkinConfig? {
        if (configEntity == null) {
            return null
        }
        return try {
            val item = configEntity.itemList?.firstOrNull { it.name == Util.d("") }
            val jsonString: String? = item?.extString
            LogUtil.d(Util.d(""), Util.d("") + jsonString)
            if (jsonString.isNullOrEmpty()) {
                null
            } else {
                // Keys absent from the JSON keep RawSkinConfig's null defaults, which
                // convertToSkinConfig replaces with default colors where a default exists.
                val rawConfig = JsonUtil.fromJson(jsonString, RawSkinConfig::class.java)
                LogUtil.d(Util.d(""), Util.d("") + rawConfig)
                convertToSkinConfig(rawConfig)
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            null
        }
    }

    /**
     * 用于解析 JSON 的数据类
     */
    data class RawSkinConfig(
        val navBarImage: String? = null,
        val scheduleBgImage: String? = null,
        val themeColor: String? = null,
        val cornerTextureImage: String? = null,
        val overlayColor: String? = null,
        val pageBgColor: String? = null,
        val promotionBgImage: String? = null,
        val videoMaskColor: String? = null,
        val videoBorderColor: String? = null,
        val taskMaskColor: String? = null,
        val actId: String? = null,
        val tabId: String? = null,
    )

    /**
     * 将解析后的原始配置转换为 MatchZoneSkinConfig
     * 字段映射规则：
     * 1. 以下字段直接映射：
     *    - navBarImage: 顶部背景图
     *    - scheduleBgImage: 赛程模块背景图
     *    - cornerTextureImage: 赛事直播区角纹图
     *    - promotionBgImage: 推广区域业显图
     *    - videoBorderColor: 直播尺寸框颜颜
     *    - actId: 氛围活动ID
     *    - tabId: 同时用于 MatchTaskConfig 与 ActConfig
     *
     * 2. themeColor 映射到：
     *    - MatchSubjectConfig.liveAnimColor
     *    - LiveConfig.enterButtonColor: 直播卡片-进房按钮
     *    - LiveConfig.anchorLiveAnimColor: 主播有房间对应直播动效
     *    - MatchTaskConfig.buttonColor: 赛事直播区-上传比赛片段的按钮
     *
     * 3. overlayColor 映射到 PageConfig.navBarMaskColor，pageBgColor 映射到 PageConfig.pageBgColor
     *
     * 4. videoMaskColor 映射到 LiveConfig.previewOverlayColor，taskMaskColor 映射到 MatchTaskConfig.overlayColor
     *
     * 5. 颜色字段为空时使用默认配置中的值
     */
    private fun convertToSkinConfig(raw: RawSkinConfig?): MatchZoneSkinConfig? {
        /**
         * The default configs are built on each call only to read their color fallbacks; image
         * fields and previewBorderColor have no fallback and stay null when missing. raw.tabId
         * goes into MatchTaskConfig as its fourth argument, passed by position.
         */
        val raw = raw ?: return null
        val defaultPageConfig = PageConfig()
        val defaultLiveConfig = LiveConfig()
        val defaultSubjectConfig = MatchSubjectConfig()
        val defaultCompetitionClip = MatchTaskConfig()
        return MatchZoneSkinConfig(
            page = PageConfig(
                // 顶部背景图
                navBarImage = raw.navBarImage,
                // 页面顶部蒙版
                navBarMaskColor = raw.overlayColor ?: defaultPageConfig.navBarMaskColor,
                // 页面底色
                pageBgColor = raw.pageBgColor ?: defaultPageConfig.pageBgColor,
                // 推广区域业显图
                promotionBgImage = raw.promotionBgImage
            ),
            matchSubject = MatchSubjectConfig(
                // 赛程模块背景图
                topImage = raw.scheduleBgImage,
                // 赛程模块直播水波纹
                liveAnimColor = raw.themeColor ?: defaultSubjectConfig.liveAnimColor
            ),
            live = LiveConfig(
                // 进房按钮颜色
                enterButtonColor = raw.themeColor ?: defaultLiveConfig.enterButtonColor,
                anchorLiveAnimColor = raw.themeColor ?: defaultLiveConfig.anchorLiveAnimColor,
                previewOverlayColor = raw.videoMaskColor ?: defaultLiveConfig.previewOverlayColor,
                previewBorderColor = raw.videoBorderColor,
            ),
            matchTask = MatchTaskConfig(
                buttonColor = raw.themeColor ?: defaultCompetitionClip.buttonColor,
                cornerTextureImage = raw.cornerTextureImage,
                overlayColor = raw.taskMaskColor ?: defaultCompetitionClip.overlayColor,
                raw.tabId
                ),
            actConfig = ActConfig(actId = raw.actId, tabId = raw.tabId)
        )
    }

    /**
     * 无感拉取动态配置和可用直播
     */
    private fun refreshSilently(subjectId: String?) {
        // Unlike fetchMatchSubject, neither a missing request nor a failed result touches
        // matchSubjectDataLd, so the header stays as loaded; results and errors are discarded, and
        // only the doOnNext side effects update state.
        val ob = buildMatchSubjectOb(subjectId) ?: run {
            return
        }
        addDispose(
            ob.compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable())
        )
    }
}
