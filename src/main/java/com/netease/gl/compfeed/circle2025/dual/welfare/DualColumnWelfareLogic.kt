/*
 * Coordinates the data behind one square's welfare column and publishes each result through a
 * LiveData getter. It observes role and VIP LiveData handed in from outside and fetches app info,
 * gift config, activity prizes and cumulative-login info through repositories. Sub-configs are
 * built in initSubConfig from the square's cached config. Each later re-check sorts them, putting
 * unapplied items first and then ordering by descending weight, and removes hidden ids. Re-check
 * requests go through a PublishSubject and are debounced by 300 ms. App info fetched for the role
 * is cached and feeds the applied checks, so applied states for bag-based items stay false until a
 * fetch has succeeded. Subscriptions collected in disposeList and the EventBus registration made
 * at construction are released in onDestroy.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.AccumulatedRewardResult
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Holds state for a single square. A null squareId makes vipObserver skip its gift-config lookup,
 * and makes checkClickAreaAndGoToVideoStream go straight to the fallback.
 */
class DualColumnWelfareLogic(
    private val squareId: String?,
) {
    fun getSquareId() = squareId

    private val TAG = Util.d("")


    /**
     * Entity type strings accepted by getResultList; square config entities of any other type are
     * never turned into sub-configs.
     */
    private val supportViewTypeSet: Set<String> = setOf(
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

    /**
     * Collects the Rx subscriptions started by the fetch methods so onDestroy can cancel them
     * together. After dispose, a CompositeDisposable disposes anything added to it at once, so an
     * instance is not reusable after onDestroy.
     */
    val disposeList = CompositeDisposable()

    /**
     * Observers are detached only from the LiveData stored in the fields at this moment, so the
     * role and VIP LiveData should be set once per instance.
     */
    fun onDestroy() {
        disposeList.dispose()
        _roleLd?.removeObserver(roleObserver)
        _vipInfoWrapperLd?.removeObserver(vipObserver)
        EventbusUtil.unregister(this)

    }

    // <editor-fold desc="角色信息">
    private var _roleLd: LiveData<RoleEntity>? = null
    private var _vipInfoWrapperLd: LiveData<NeteaseVipInfoWrapper>? = null
    fun getRoleLd(): LiveData<RoleEntity>? {
        return _roleLd
    }

    fun getVipInfoWrapperLd(): LiveData<NeteaseVipInfoWrapper>? {
        return _vipInfoWrapperLd
    }

    /**
     * observeForever delivers the current value at once if the LiveData already holds one, so
     * setting a populated role LiveData starts getAppInfo immediately.
     */
    fun setRoleLd(value: LiveData<RoleEntity>?) {
        this._roleLd = value
        value?.observeForever(roleObserver)
    }

    /**
     * Each role emission refetches app info; a null role clears the app-info and role caches
     * instead of fetching.
     */
    private val roleObserver = Observer<RoleEntity> { role ->
        // 根据角色信息 更新任务列表
        getAppInfo(role)
    }

    fun setVipInfoWrapperLd(value: LiveData<NeteaseVipInfoWrapper>?) {
        this._vipInfoWrapperLd = value
        value?.observeForever(vipObserver)
    }


    /**
     * On each VIP change, loads the square's gift config on IO and picks the entry for the current
     * level. The result is posted on main. A failure posts null, so observers see the gift config
     * cleared rather than kept stale.
     */
    private val vipObserver = Observer<NeteaseVipInfoWrapper> { vipInfoWrapper ->
        val squareId = getSquareId() ?: return@Observer
        disposeList.add(NeteaseVipWelfareManager.queryGiftConfig(squareId).map { vipConfig ->
            vipConfig.getGiftConfig(vipInfoWrapper?.getCurrentLv())
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { giftConfig -> _giftConfigLd.postValue(giftConfig) },
                { _giftConfigLd.postValue(null) }))
    }

    /**
     * Role whose app info sits in appInfoCache; getAppInfo always sets or clears the two together.
     */
    private var roleEntityCache: RoleEntity? = null
    fun getRoleEntityCache() = roleEntityCache
    // </editor-fold>

    // <editor-fold desc="应用信息">
    private var dayOfGetAppInfo: Int = -1

    private val _appInfoLd: MutableLiveData<GetAppInfoProto> = MutableLiveData()
    fun appInfoLd(): LiveData<GetAppInfoProto> {
        return _appInfoLd
    }

    /**
     * Last successfully fetched app info. isApplied reads it for the daily and monthly bag view
     * types. It is null before any fetch, after a null role and after a failed fetch.
     */
    private var appInfoCache: GetAppInfoProto? = null

    /**
     * Registers for the GodLikeRefreshEvent, OnForegroundEvent and RewardApplySuccessEvent
     * handlers below; onDestroy unregisters.
     */
    init {
        EventbusUtil.register(this)
    }

    private val _giftConfigLd = MutableLiveData<GiftConfig>()
    fun giftConfigLd(): LiveData<GiftConfig> {
        return _giftConfigLd
    }

    /**
     * The subscription has no scheduler change, so results are published with postValue. When the
     * game-center repo is absent, nothing is fetched and both caches keep their previous values.
     */
    private fun getAppInfo(roleEntity: RoleEntity?) {
        if (roleEntity == null) {
            appInfoCache = null
            roleEntityCache = null
            return
        }
        val disposable = RepoHelper.getGameCenterRepo()?.getAppInfo(
            roleEntity.roleId,
            roleEntity.server, roleEntity.appKey
        )?.subscribe({ appInfo ->
            appInfoCache = appInfo
            roleEntityCache = roleEntity
            // Calendar weekday, 1 to 7, of the last successful fetch. The foreground handler
            // compares it with the current weekday to detect that the day has changed.
            dayOfGetAppInfo = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
            _appInfoLd.postValue(appInfo)
        }, { error ->
            appInfoCache = null
            roleEntityCache = null
            _appInfoLd.postValue(null)
        })
        if (disposable != null) {
            disposeList.add(disposable)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Only an event that explicitly asks for reward bag status triggers a refresh; a null
        // event or a false flag is ignored.
        if (event?.updateRewardBagStatus == true) {
            refresh()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        // The value -1 means no fetch has succeeded yet, so no refresh happens on foreground until
        // one has.
        if (dayOfGetAppInfo != -1
            && dayOfGetAppInfo != Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        ) {
            // 切换到前台时，比对后台时的时间
            // 如果 App 跨天了，则刷新 App 的相关任务进度
            refresh()
        }
    }

    /**
     * Uses the role LiveData's current value. With no LiveData set this passes null, which clears
     * the app-info and role caches instead of fetching.
     */
    fun refresh() {
        this.getAppInfo(this._roleLd?.value)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RewardApplySuccessEvent) {
        // A successful claim changes the bags' applied flags, so app info is fetched again.
        refresh()
    }

    /**
     * Decides whether a role may see a cumulative-login entry, using a bag id and a day count read
     * from the config's extString JSON. A blank id, a missing or negative count, or unparsable
     * JSON means no restriction and returns true. Otherwise the bag must exist in the app info's
     * total bag list. An unapplied bag passes; an applied bag passes only while its last recorded
     * claim is recent enough. The record lookup is a blocking repository call, hence the
     * worker-thread requirement.
     */
    @WorkerThread
    private fun checkWelfareRecordMatch(
        config: AppConfigEntity?,
        roleEntity: RoleEntity?,
        getAppInfo: GetAppInfoProto?,
    ): Boolean {
        if (config == null) {
            return false
        }
        var item1: String? = null
        var item2: Int = -1
        try {
            val extJson = JSONObject(config.extString)
            item1 = extJson.optString(Util.d(""))
            item2 = extJson.optInt(Util.d(""), -1)
        } catch (e: Exception) {
        }

        if (item1.isNullOrBlank() || item2 < 0) {
            return true
        }

        // The app info must belong to the given role. The throw propagates out of
        // queryCumulativeLoginPrize's map stage and ends in its error branch, which posts null to
        // null.
        if (getAppInfo == null || getAppInfo.roleId != roleEntity?.roleId)
            throw IllegalStateException(Util.d(""))

        val rewardBag: GiftRewardBag = getAppInfo.getTotalBagList().find { bag: GiftRewardBag -> TextUtils.equals(bag.id, item1) }
            ?: return false
        if (!rewardBag.applied) {
            return true
        }
        // 已经领取过
        // 最近一次领取的时间和现在进行比较
        val welfareRecord =
            RepoHelper.getActRepo()?.getWelfareRecord(
                item1,
                roleEntity?.appKey,
                roleEntity?.server,
                roleEntity?.roleId,
            )

        // Both times come from the same record. A missing record yields zeros, which fail the
        // check below. Example: a claim three days before the record's now, with a day count of 7,
        // gives 3 ≤ 7 and returns true; a day count of 0 passes only on the same calendar day.
        val (lastApplyTime: Long, nowTime: Long) =
            if (welfareRecord != null) welfareRecord.applyTime to welfareRecord.now else (0L to 0L)

        if (lastApplyTime != 0L && nowTime != 0L && diffInDays(lastApplyTime, nowTime) <= item2) {
            return true
        }
        return false
    }

    /**
     * Truncates both timestamps to local midnight and returns the absolute number of whole days
     * between them. Example: 23:00 one day and 01:00 the next give 1, not 0, because only the
     * calendar dates are compared. Any exception yields 0.
     */
    private fun diffInDays(t1: Long, t2: Long): Int {
        try {
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = t1
            calendar1.set(Calendar.HOUR_OF_DAY, 0)
            calendar1.set(Calendar.MINUTE, 0)
            calendar1.set(Calendar.SECOND, 0)
            calendar1.set(Calendar.MILLISECOND, 0)
            val calendar2 = Calendar.getInstance()
            calendar2.timeInMillis = t2
            calendar2.set(Calendar.HOUR_OF_DAY, 0)
            calendar2.set(Calendar.MINUTE, 0)
            calendar2.set(Calendar.SECOND, 0)
            calendar2.set(Calendar.MILLISECOND, 0)
            val diff = kotlin.math.abs(calendar2.timeInMillis - calendar1.timeInMillis)
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
        } catch (e: Exception) {

        }
        return 0
    }

    /**
     * Combines the user id and the item id, so click times are stored separately for each
     * logged-in user and item. Kotlin string concatenation writes a null itemId as the text null.
     */
    private fun getActKey(itemId: String?): String {
        return Util.d("") + RepoHelper.getUid() + "" + itemId
    }

    /**
     * Returns 0 when nothing was stored; isSameDay against the current time then reports not
     * applied.
     */
    suspend fun getLastClickActTime(itemId: String?): Long {
        return withContext(Dispatchers.IO) {
            Sdks.serviceCacheSdk.feedConfig
                .getLongBlock(getActKey(itemId), 0L) ?: 0L
        }
    }

    /**
     * Stores the current wall-clock time; isApplied treats view type 19777 as claimed when this
     * time falls on today.
     */
    suspend fun setLastClickActTime(itemId: String?) {
        withContext(Dispatchers.IO) {
            Sdks.serviceCacheSdk.feedConfig
                .put(getActKey(itemId), System.currentTimeMillis())
        }
    }
    //</editor-fold>

    private var welfareContainerConfig: AppConfigWrapData? = null

    fun getWelfareContainerConfig(): AppConfigWrapData? {
        return welfareContainerConfig
    }

    private val _subConfigListLd: MutableLiveData<List<AppConfigWrapData>> = MutableLiveData()
    fun subConfigListLd(): LiveData<List<AppConfigWrapData>> {
        return _subConfigListLd
    }

    /**
     * Applied flag per sub-config id, filled by checkSubConfig and read by notifyComponentApplied.
     * Items without an id all share one key.
     */
    private var configAppliedState = ConcurrentHashMap<String, Boolean>()

    /**
     * Unfiltered, unsorted sub-configs from the last initSubConfig; every re-check starts from
     * this list.
     */
    private var originSubConfigList: MutableList<AppConfigWrapData> = ArrayList()

    // 隐藏部分子Item
    private val hideSubConfigList = CopyOnWriteArraySet<String>()

    /**
     * Prize lists by activity id, accumulated across calls. The same map object is posted each
     * time, so observers see every activity fetched so far.
     */
    private val actPrizeMap: MutableMap<String, List<ModulePrizeData>> = mutableMapOf()
    private val _actPrizeListLd: MutableLiveData<Map<String, List<ModulePrizeData>>> = MutableLiveData()
    fun actPrizeListLd(): LiveData<Map<String, List<ModulePrizeData>>> {
        return _actPrizeListLd
    }

    /**
     * dimenRole chooses between role-level and user-level prize lists. Each specific entry's
     * prizes are sorted by order and appended in entry order; a null prize list adds nothing. On
     * error, the activity is mapped to an empty list rather than left out of the map.
     */
    fun getPrizeFromAct(actId: String?, taskIds: List<String>? = null, dimenRole: Boolean) {
        if (actId == null) {
            return
        }
        val actRepo = RepoHelper.getUserRepos()?.actRepo ?: return
        val observable = if (dimenRole) {
            actRepo.getModulePrizeListDimenRole(actId, taskIds)
        } else {
            actRepo.getModulePrizeListDimenUser(actId, taskIds)
        }
        disposeList.add(observable.map { response ->
            val list = mutableListOf<ModulePrizeData>()
            for (d in response.specific) {
                val prizeList = d.prizeList
                val realList = prizeList?.sortedBy { it.order } ?: emptyList()
                list.addAll(realList)
            }
            list
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                actPrizeMap[actId] = it
                _actPrizeListLd.postValue(actPrizeMap)
            }, {
                actPrizeMap[actId] = emptyList()
                _actPrizeListLd.postValue(actPrizeMap)
            }))
    }

    private fun itemId(data: AppConfigWrapData?): String? {
        return data?.mConfig?.id
    }

    /**
     * 对当前id隐藏显示
     */
    fun setShowSubConfigVisible(component: AppConfigWrapData?, show: Boolean, needNotify: Boolean = true) {
        val id = itemId(component)
        id ?: return
        // Set add and remove return whether the set changed. Hiding an already hidden id, or
        // showing a visible one, therefore triggers no re-check. With needNotify false, the change
        // takes effect at the next re-check.
        val effect = if (!show) {
            hideSubConfigList.add(id)
        } else {
            hideSubConfigList.remove(id)
        }
        if (needNotify && effect) {
            log(Util.d("") + component?.mConfig?.name + Util.d("") + show)
            checkSubConfigList()
        }
    }

    private var dialogExt: String? = null
    fun getDialogExt(): String? {
        return dialogExt
    }


    /**
     * Fills originSubConfigList, which later re-checks depend on. Hidden ids are not cleared here,
     * so items hidden earlier stay hidden. The re-check it queues is debounced, so the LiveData
     * updates after this returns.
     */
    suspend fun initSubConfig(welfareContainerConfig: AppConfigWrapData?) {
        log(Util.d("") + hideSubConfigList.size + Util.d("") + hashCode())
        this.welfareContainerConfig = welfareContainerConfig
        val list = getResultList(welfareContainerConfig)
        originSubConfigList.clear()
        originSubConfigList.addAll(list)
        checkSubConfigList()
        setDialogExt()
    }

    /**
     * Sorts on a background scheduler, then removes hidden ids on delivery, reading the hidden set
     * as it stands at that time. On error, an empty list is posted.
     */
    private fun _checkSubConfigList() {
        synchronized(this) {
            disposeList.add(Rx2Creator.createObservable {
                checkSubConfig(originSubConfigList)
            }.compose(Rx2Schedulers.observableSingleToMain())
                .subscribe({ list ->
                    val result = list.filter { !hideSubConfigList.contains(itemId(it)) }
                    log(Util.d("") + result.map { it.mConfig.name to itemId(it) }
                        .joinToString())
                    _subConfigListLd.postValue(result)
                }, {
                    _subConfigListLd.postValue(emptyList())
                }))
        }
    }

    private fun log(str: String) {
    }

    /**
     * Records every item's applied state, then sorts: false orders before true, so unapplied items
     * come first, and within each group higher weight comes first. Example: A (weight 5, applied),
     * B (weight 1) and C (weight 3) become C, B, A.
     */
    private fun checkSubConfig(subConfig: List<AppConfigWrapData>): List<AppConfigWrapData> {
        subConfig.forEach { configAppliedState[itemId(it) ?: ""] = isApplied(it) }
        // 未领取的排在前面，其次按权重降序
        return subConfig.sortedWith(
            compareBy<AppConfigWrapData> { configAppliedState[itemId(it) ?: ""] == true }
                .thenByDescending { weight(it) }
        )
    }

    /**
     * Indexes the square's cached entities of supported types by id; a duplicate id keeps the last
     * entity. It then maps the container's item list, in item order, to new wrappers around the
     * matching entities and copies each item's weight onto the entity config. Items with a null
     * value or no matching entity are dropped.
     */
    private suspend fun getResultList(config: AppConfigWrapData?): List<AppConfigWrapData> = withContext(Dispatchers.IO) {
        val displayMap = HashMap<String, AppConfigEntity>()
        Sdks.serviceFeedSdk.squareCache()
            .loadSquareConfig(getSquareId()).itemList
            ?.forEach { entity ->
                if (entity != null && supportViewTypeSet.contains(entity.type)) {
                    displayMap[entity.id] = entity
                }
            }

        config?.mConfig?.itemList?.mapNotNull { item ->
            val value = item.value ?: return@mapNotNull null
            displayMap[value]?.let { entity ->
                AppConfigWrapData(entity).also { it.mConfig.weight = item.weight }
            }
        }?.let { filter(it) } ?: emptyList()
    }

    /**
     * Removes view type -1008600. Types 1028 and 1029 are also removed when this square's weekly
     * or monthly switch, respectively, is off.
     */
    private fun filter(subConfig: List<AppConfigWrapData>): List<AppConfigWrapData> {
        return subConfig.filter {
            val welfareInSupport = it.viewType != -1008600
            // 1028、1029 分别受周、月福利开关控制
            val viewTypeNotSupportYet =
                (it.viewType == 1028 && !NeteaseVipWelfareManager.welfareWeeklyEnable(squareId))
                        || (it.viewType == 1029 && !NeteaseVipWelfareManager.welfareMonthlyEnable(squareId))
            welfareInSupport && !viewTypeNotSupportYet
        }
    }

    /**
     * Re-checks unless the item is already recorded as applied. An item that was never checked has
     * no entry and so also triggers a re-check.
     */
    fun notifyComponentApplied(data: AppConfigWrapData?) {
        if (data == null) {
            return
        }
        if (configAppliedState[itemId(data) ?: ""] != true) {
            checkSubConfigList()
            log(Util.d(""))
        }
    }

    /**
     * Pushes into the debounced subject rather than re-checking directly, so a burst of calls
     * within 300 ms collapses into one re-check.
     */
    private fun checkSubConfigList() {
        synchronized(this@DualColumnWelfareLogic) {
            this@DualColumnWelfareLogic.checkConfigsPublishSubject.onNext(true)
        }
    }

    /**
     * A null config counts as weight 0.
     */
    fun weight(config: AppConfigWrapData?) = config?.weight ?: 0

    /**
     * 19785 and unlisted view types are never applied. 19777 is applied when the stored click time
     * falls on today. 19778 and 19779 read today's flag and the monthly daily bag flag from
     * appInfoCache, so they read false until app info is loaded. runBlocking blocks the calling
     * thread, which here is the background thread used by _checkSubConfigList.
     */
    private fun isApplied(component: AppConfigWrapData) =
        when (component.viewType) {
            19785 -> false

            // 当天点击过即视为已领取
            19777 -> {
                TimeUtil.isSameDay(
                    runBlocking { getLastClickActTime(itemId(component)) },
                    System.currentTimeMillis()
                )
            }

            19778 -> {
                appInfoCache?.todayApplied == true
            }

            19779 -> {
                appInfoCache?.monthDailyRewardBag?.applied == true
            }

            else -> false
        }

    /**
     * Logged-in users are sent to game selection for the app key that matches squareId; everyone
     * else is sent to login. A null context ends the subscriber without opening anything.
     */
    fun loginOrBindRole(context: Context?, squareId: String?) {
        if (RepoHelper.isLogined()) {
            // 先根据squareId查询应用信息，再选择游戏角色
            disposeList.add(Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoBySquareIdRx(squareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe {
                    Sdks.serviceAccountSdk.ui()
                        .startSelectGameActivityWithAppKey(
                            context ?: return@subscribe, it.second?.appKey,
                            Util.d("")
                        )
                })
        } else {
            //触发登录
            Sdks.serviceAccountSdk.ui()
                .startLogin(
                    LoginIntentBuilder.with(context)
                )
        }
    }

    /**
     * The helper chooses between action and fallback only when a square id is present and the user
     * is logged in. Otherwise the fallback runs directly, and nothing runs when the fallback is
     * null.
     */
    fun checkClickAreaAndGoToVideoStream(
        context: Context?,
        videoParam: String?,
        action: () -> Unit,
        fallback: (() -> Unit)? = null,
    ) {
        val squareId = this.squareId
        if (!squareId.isNullOrEmpty() && RepoHelper.isLogined()) {
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                context, squareId, videoParam, action, fallback
            )
        } else {
            fallback?.invoke()
        }
    }

    //region 累计签到奖励信息
    private var lastUid: String? = ""
    /**
     * Together with lastUid and lastAppInfoRoleID, remembers the last query, so a checked query
     * with the same user, role and app-info role is skipped.
     */
    private var lastRoleId: String? = ""
    private var lastAppInfoRoleID: String? = ""
    private val _cumulativeLoginInfoLd: MutableLiveData<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>> =
        MutableLiveData()

    fun cumulativeLoginInfoLd(): LiveData<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>> {
        return _cumulativeLoginInfoLd
    }

    /**
     * Claims one bag and returns null when there is no game-center repo; the caller subscribes. A
     * non-200 result code shows the server message as a toast but still emits the cd key and
     * reward list, each empty when absent.
     */
    fun applyReward(
        appKey: String?,
        bagId: String?,
        roleId: String?,
        server: String?,
    ): Observable<Pair<String, List<RewardInfo>>>? {
        return RepoHelper.getGameCenterRepo()?.applyReward4List(appKey, bagId, roleId, server)
            ?.map<Pair<String, List<RewardInfo>>> { applyReward4ListProto ->
                if (applyReward4ListProto is GLBaseProto && applyReward4ListProto.result.code != 200) {
                    ToastUtil.showToast(AppProfile.getContext(), applyReward4ListProto.result.message)
                }
                (applyReward4ListProto.rewardCdKey ?: "") to (applyReward4ListProto.rewardInfoList ?: ArrayList())
            }?.compose(Rx2Schedulers.observableIoToMain())
    }


    /**
     * Only unapplied bags are requested, so bags [a applied, b, c] produce requests for b and c.
     * flatMap runs the requests concurrently, and collect folds all responses into one result. The
     * VIP batch runs alongside, with its errors turned into an empty list. zip pairs the two
     * results, and the callback receives both with success and code 200.
     */
    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        vipWelfareDataList: List<NeteaseVipWelfareData>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        callback: SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>>
    ) {
        val bagIds = ArrayList<String>()
        rewardBagList?.filter { !it.applied }?.forEach { bagIds.add(it.id) }

        val welfareObservable = Observable.fromIterable(bagIds)
            .flatMap { bagId ->
                RepoHelper.getGameCenterRepo()?.applyReward4List(appKey, bagId, roleId, server)
            }
            .collect({ AccumulatedRewardResult("", mutableListOf()) }, { result, apply ->
                val code = apply.result.code
                // Any of these four failure codes shows the message and throws. The collect then
                // ends with an error, the zip fails and the callback is not called.
                if (ApplyRewardV2Proto.isApplyingFail(code)
                    || ApplyRewardV2Proto.isRoleCountLimit(code)
                    || ApplyRewardV2Proto.isLevelNotReach(code)
                    || ApplyRewardV2Proto.isRiskAccountAlert(code)
                ) {
                    // 领取失败之后中断请求
                    ToastUtil.showToast(AppProfile.getContext(), apply.result.message)
                    throw Exception(Util.d(""))
                }
                apply.rewardInfoList?.let { result.rewardInfoList.addAll(it) }
                if (!apply.rewardCdKey.isNullOrEmpty()) {
                    result.accumulateCdKey(apply.rewardCdKey)
                }
            })
            .toObservable()

        val vipObservable = NeteaseVipWelfareManager.applyVipWelfareRewardBatch(vipWelfareDataList)
            .onErrorReturn { emptyList() }

        disposeList.add(Observable.zip(welfareObservable, vipObservable) { apply, vip ->
            apply to vip
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { pair ->
                if (pair != null) {
                    callback.onResult(
                        true,
                        Triple(
                            pair.first.getCdKey() ?: "",
                            pair.first.rewardInfoList ?: emptyList(),
                            pair.second ?: emptyList()
                        ),
                        200
                    )
                }
            })
    }

    /**
     * The callback fires only on success. A failure with a message shows a toast, while a failure
     * without a message or a request error passes silently, with no callback.
     */
    fun applyCumulativeLoginPrize(
        id: String?,
        cumulativeDay: Int,
        roleEntity: RoleEntity? = null,
        callback: SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>>,
    ) {
        RepoHelper.getActRepo()?.getCumulativeLoginGrantPrize(
            id, cumulativeDay, roleEntity?.appKey, roleEntity?.server, roleEntity?.roleId
        )
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                if (it.result.isSuccess) {
                    callback.onResult(true, it.prizeList, 200)
                } else if (!TextUtils.isEmpty(it.result.message)) {
                    ToastUtil.showToast(AppProfile.getContext(), it.result.message)
                }
            }, {})
            ?.let { disposeList.add(it) }
    }


    /**
     * Loads the activity config named by config.value. Then, depending on the config's user
     * dimension, it fetches login info per game role or per account, inside the map stage on IO.
     * With check false it always runs and updates the remembered user and role values; with check
     * true, a repeat of the last query is skipped.
     */
    fun queryCumulativeLoginPrize(
        config: AppConfigEntity?,
        roleEntity: RoleEntity?,
        check: Boolean = false,
    ) {
        val uid = RepoHelper.getUid()
        val appInfo = appInfoLd().value
        // Two nulls compare equal, so with no role and no app info the query still proceeds.
        if (appInfo?.roleId != roleEntity?.roleId) {
            // 应用信息与当前角色不一致时不查询
            return
        }
        if (check) {
            if (uid == lastUid && roleEntity?.roleId == lastRoleId && appInfo?.roleId == lastAppInfoRoleID) {
                return
            }
        }

        lastUid = uid
        lastRoleId = roleEntity?.roleId
        lastAppInfoRoleID = appInfo?.roleId


        val value = config?.value
        val actId = value
        RepoHelper.getActRepo()?.getCumulativeLoginConfig(actId)?.map { configProto ->
            if (!configProto.result.isSuccess || configProto.config == null) {
                // A failed or empty config throws and ends in the error handler, which posts null
                // to null.
                throw IllegalStateException(Util.d(""))
            }
            when {
                // 1.查询角色维度登录信息
                TextUtils.equals(
                    configProto.config?.userDimension,
                    CumulativeLoginConfig.UserDimensionType.GAME_ROLE.type
                )
                -> this.getCumulativeLoginInfoForRole(config, roleEntity, appInfo) to configProto.config
                // 2.查询ursAccount维度登录信息
                TextUtils.equals(
                    configProto.config?.userDimension,
                    CumulativeLoginConfig.UserDimensionType.GOD_URS.type
                )
                -> this.getCumulativeLoginInfoForUrs(config, roleEntity) to configProto.config
                else -> throw IllegalStateException(Util.d(""))
            }
        }?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // 仅在角色存活时更新值
                if (roleEntity?.roleId == _roleLd?.value?.roleId) {
                    _cumulativeLoginInfoLd.postValue(it)
                } else {
                    // The role changed while the request ran, so null to null is posted to clear
                    // the shown state rather than keep the previous role's data.
                    _cumulativeLoginInfoLd.postValue(null to null)
                }
            }, {
                _cumulativeLoginInfoLd.postValue(null to null)
            })
            ?.let { disposeList.add(it) }
    }

    /**
     * Account-level info, so no role fields are passed. Returns null when every prize has been
     * granted. Otherwise the info is kept when leftValidity is positive, or when it is absent and
     * the config validates for the role; a leftValidity of 0 or less drops it. Example:
     * leftValidity 3 keeps the info, while an absent leftValidity with a failed config check
     * returns null.
     */
    @WorkerThread
    private fun getCumulativeLoginInfoForUrs(config: AppConfigEntity?, role: RoleEntity?): CumulativeLoginInfo? {
        val value = config?.value
        return RepoHelper.getActRepo()
            ?.getCumulativeLoginInfoSync(value, null, null, null)
            ?.let { cumulativeLoginInfo ->
                cumulativeLoginInfo.info
                    ?.takeIf { info -> !info.allGrant }
                    ?.run {
                        if ((leftValidity == null
                                    && UserChoiceExtConfig.checkValidConfig(config, role))
                            // 等于0认为受时限影响，不展示
                            || (leftValidity ?: 0) > 0) {
                            this
                        } else {
                            null
                        }
                    }
            }
    }

    /**
     * Same shape as the account path, but with a null role only the config check decides. With a
     * role, an absent leftValidity also requires checkWelfareRecordMatch, which can throw when the
     * app info belongs to another role.
     */
    @WorkerThread
    private fun getCumulativeLoginInfoForRole(config: AppConfigEntity?, role: RoleEntity?, appInfo: GetAppInfoProto?): CumulativeLoginInfo? {

        val value = config?.value
        return RepoHelper.getActRepo()
            ?.getCumulativeLoginInfoSync(value, role?.appKey, role?.server, role?.roleId)
            ?.let { cumulativeLoginInfo ->
                cumulativeLoginInfo.info
                    ?.takeIf { info -> !info.allGrant }
                    ?.run {
                        if (role == null) {
                            if (UserChoiceExtConfig.checkValidConfig(config, null)
                            ) {
                                this
                            } else {
                                null
                            }
                        } else if ((leftValidity == null
                                    && UserChoiceExtConfig.checkValidConfig(config, role)
                                    && checkWelfareRecordMatch(config, role, appInfo))
                            // 等于0认为受时限影响，不展示
                            || (leftValidity ?: 0) > 0) {
                            this
                        } else {
                            null
                        }
                    }
            }
    }
    //endregion

    fun checkVipWelfareDailyData(
        squareId: String?,
        vipInfo: NeteaseVipInfoWrapper?,
        asIds: List<String>?
    ) {
        // Posts an empty list with a null config when the square's VIP welfare switch is off or
        // any input is missing. Otherwise it loads the gift config for the current level, then
        // queries the daily welfare data and posts both together. Errors post the same empty pair
        // and are logged.
        if (!NeteaseVipWelfareManager.vipWelfareEnable(squareId)) {
            _vipWelfareDailyDataWrapperLd.postValue(emptyList<NeteaseVipWelfareData>() to null)
            return
        }
        if (squareId.isNullOrEmpty() || vipInfo?.getCurrentLv().isNullOrEmpty() || asIds.isNullOrEmpty()) {
            _vipWelfareDailyDataWrapperLd.postValue(emptyList<NeteaseVipWelfareData>() to null)
            return
        }
        disposeList.add(NeteaseVipWelfareManager.queryGiftConfig(squareId)
            .map {
                it.getGiftConfig(vipInfo?.getCurrentLv())
            }
            .flatMap { giftConfig ->
                NeteaseVipWelfareManager.query(squareId, vipInfo, false, asIds, true)
                    .map { list ->
                        list to giftConfig
                    }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ flatList ->
                _vipWelfareDailyDataWrapperLd.postValue(flatList)
            }, { e ->
                _vipWelfareDailyDataWrapperLd.postValue(emptyList<NeteaseVipWelfareData>() to null)
                LogUtil.e(TAG, Util.d("") + e.message)
            }))
    }

    /**
     * Holds a null config whenever no data could be loaded.
     */
    private val _vipWelfareDailyDataWrapperLd = MutableLiveData<Pair<List<NeteaseVipWelfareData>, GiftConfig?>>()
    fun vipWelfareDailyDataWrapperLd(): LiveData<Pair<List<NeteaseVipWelfareData>, GiftConfig?>> {
        return _vipWelfareDailyDataWrapperLd
    }

    /**
     * Created lazily on the first checkSubConfigList call. debounce waits until 300 ms pass
     * without a new signal, then runs one re-check on RxJava's computation scheduler. Example:
     * signals at 0, 100 and 250 ms cause a single re-check at about 550 ms.
     */
    private val checkConfigsPublishSubject: PublishSubject<Boolean> by lazy {
        PublishSubject.create<Boolean>().also {
            it.debounce(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    _checkSubConfigList()
                }
        }
    }

    fun getAppInfoCache(): GetAppInfoProto? = appInfoCache

    /**
     * Forgets applied states and hidden ids without changing the published list; the next re-check
     * shows previously hidden items again.
     */
    fun clearData() {
        configAppliedState.clear()
        hideSubConfigList.clear()
    }

    /**
     * Searches only the last published list, so hidden items and results not yet delivered are not
     * found.
     */
    fun findType(type: String): AppConfigWrapData? {
        return _subConfigListLd.value?.find { it.mConfig.type == type }
    }

    /**
     * Items of two specific types from the published list; empty when nothing has been posted.
     */
    val accumulateConfigs: List<AppConfigWrapData>
        get() = _subConfigListLd.value?.filter { it.mConfig.type == Util.d("") || it.mConfig.type == Util.d("") }.orEmpty()

    /**
     * Reads the square's cached config on IO, finds the first entity of one type and then the
     * first child of another type inside it, and keeps that child's extString. The result is null
     * when either one is missing.
     */
    private suspend fun setDialogExt() {
        val ext = withContext(Dispatchers.IO) {
            Sdks.serviceFeedSdk.squareCache()
                .loadSquareConfig(getSquareId()).itemList
                ?.find { it.type == Util.d("") }?.itemList?.find { it.type == Util.d("") }?.extString
        }
        setDialogExt(ext)
    }

    private fun setDialogExt(ext: String?) {
        this.dialogExt = ext
    }
}
