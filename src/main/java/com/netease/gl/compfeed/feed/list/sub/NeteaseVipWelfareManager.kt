/*
 * Loads the VIP welfare items (lucky draws and tasks of a configured activity) for a square and
 * the user's VIP level, caches them, and claims their rewards. The public query first resolves the
 * user's bound game role. The inner query then loads the gift config and the activity info,
 * rebinding the role if needed. It splits the level's bag ids into draw and task ids and zips the
 * two detail requests. Finished results live in vipWelfareDataCache and in-flight requests in
 * queryingObservableMap, both keyed by uid, square and level. lastQueryUid and lastQuerySquareRole
 * decide when those entries are reused or cleared. Claiming goes through applyVipWelfareReward or
 * the batch variant, which marks items applied and then calls tryNotify to refresh the data and
 * post WelfareRewardApplySuccessEvent.
 */
package com.netease.gl.compfeed.feed.list.sub

import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.discovery.vip.helper.NeteaseVipVideoConfigCache
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.draw.DrawWinPrizeInfo
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.event.WelfareRewardApplySuccessEvent
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object NeteaseVipWelfareManager {

    const val TAG = "NeteaseVipWelfareManager"

    /**
     * Role used by the most recent inner query that started a request. It is compared by
     * compositeRoleKey to decide whether cached or in-flight results still belong to the caller's
     * role.
     */
    private var lastQuerySquareRole: RoleEntity? = null
    /**
     * Uid seen by the previous inner query. When the uid differs, every cache is dropped through
     * resetCache before the new key is used.
     */
    private var lastQueryUid: String? = null

    /**
     * Finished welfare lists keyed by getKey. Written when a request emits and removed when it
     * errors. The lists hold the same item instances that callers later mutate by setting applied.
     */
    private val vipWelfareDataCache = ConcurrentHashMap<String, List<NeteaseVipWelfareData>>()
    /**
     * Shared in-flight request per key, so callers arriving while it runs join it instead of
     * starting another. The entry is removed once the request emits or errors.
     */
    private val queryingObservableMap = ConcurrentHashMap<String, Observable<List<NeteaseVipWelfareData>>>()

    /**
     * False whenever the product helper disallows VIP rewards. Otherwise the A/B test value for
     * the square is compared against two constants obtained from Util.d, and either match enables
     * it.
     */
    fun welfareDailyEnable(squareId: String?): Boolean {
        return if (Sdks.serviceBaseSdk.productHelper().canShowVipReward()) {
            val welfareVipGiftBuff = Sdks.serviceConfigSdk.abtestHelper().getWelfareVipGiftBuff(squareId)
            welfareVipGiftBuff == Util.d("") || welfareVipGiftBuff == Util.d("")
        } else false
    }

    /**
     * Same gate as the daily check: false unless VIP rewards can be shown, then a match against
     * either of two Util.d constants.
     */
    fun welfareWeeklyEnable(squareId: String?): Boolean {
        return if (Sdks.serviceBaseSdk.productHelper().canShowVipReward()) {
            val welfareVipGiftBuff = Sdks.serviceConfigSdk.abtestHelper().getWelfareVipGiftBuff(squareId)
            welfareVipGiftBuff == Util.d("") || welfareVipGiftBuff == Util.d("")
        } else false
    }

    /**
     * Unlike the other gates, this one accepts a single Util.d constant.
     */
    fun welfareMonthlyEnable(squareId: String?): Boolean {
        return if (Sdks.serviceBaseSdk.productHelper().canShowVipReward()) {
            Sdks.serviceConfigSdk.abtestHelper().getWelfareVipGiftBuff(squareId) == Util.d("")
        } else false
    }

    /**
     * General welfare gate with the same structure: product permission first, then one of two A/B
     * test constants.
     */
    fun vipWelfareEnable(squareId: String?): Boolean {
        return if (Sdks.serviceBaseSdk.productHelper().canShowVipReward()) {
            val welfareVipGiftBuff = Sdks.serviceConfigSdk.abtestHelper().getWelfareVipGiftBuff(squareId)
            welfareVipGiftBuff == Util.d("") || welfareVipGiftBuff == Util.d("")
        } else false
    }

    /**
     * The uid is read at call time, so the key follows the logged-in account. For example, uid
     * "u1", square "s9" and level "3" give "u1_s9_3".
     */
    private fun getKey(squareId: String, vipLevel: String): String {
        return RepoHelper.getUid() + "_" + squareId + "_" + vipLevel
    }

    /**
     * Without a uid no request is made and an empty list is emitted. Otherwise the blocking helper
     * runs lazily when the observable is subscribed, and a null result becomes an empty list.
     */
    private fun loadBindRole(appKey: String): Observable<List<RoleEntity>> {
        val uid = RepoHelper.getUid()
        if (TextUtils.isEmpty(uid)) {
            return Observable.just(emptyList())
        }
        return Rx2Creator.createObservable<List<RoleEntity>> {
            NeteaseVipWelfareManagerLoadBindRole1(uid, appKey).call() ?: emptyList()
        }
    }

    /**
     * Bound roles are loaded only if the square's app supports role binding; otherwise the list is
     * empty. From a non-empty list, the role whose roleId equals the stored selection for this
     * square wins, else the first role. An empty list maps to null.
     */
    private fun querySquareRole(squareId: String?): Observable<RoleEntity?> {
        return Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId).flatMap {
            // The second element of the app info result is cast to a nullable AppInfoEntity and
            // passed to supportBindRole even when it is null.
            val appInfo = it.second as AppInfoEntity?
            if (Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfo)) {
                loadBindRole(appInfo?.appKey ?: "")
            } else {
                Observable.just(emptyList<RoleEntity>())
            }
        }.map { roleList ->
            if (roleList.isNotEmpty()) {
                // The setting key is built by formatting a Util.d pattern with the squareId, so
                // each square keeps its own selected role.
                val settingKey = String.format(Util.d(""), squareId)
                val selectedRoleId = RepoHelper.getUInfoRepo()?.getSettingSync(settingKey)
                // 优先使用已选中的角色，否则取第一个
                roleList.firstOrNull { role -> TextUtils.equals(selectedRoleId, role.roleId) } ?: roleList[0]
            } else null
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Pairs the config with the role so the next flatMap in the inner query receives both.
     */
    private fun queryGiftConfig(squareId: String, roleEntity: RoleEntity): Observable<Pair<RoleEntity, NeteaseVipVideoConfig>> {
        return queryGiftConfigInner(squareId).map { Pair(roleEntity, it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Serves the config from NeteaseVipVideoConfigCache when it already holds one for the square.
     * Otherwise it queries for this single square and takes the first element; an empty result
     * makes first() throw, which reaches subscribers as an error.
     */
    private fun queryGiftConfigInner(squareId: String): Observable<NeteaseVipVideoConfig> {
        val configCache = NeteaseVipVideoConfigCache
        val actConfig = configCache.getActConfig(squareId)
        if (actConfig != null) {
            return Observable.just(actConfig)
        }
        return configCache.queryVideoActConfig(listOf(squareId)).map { it.first() }
    }

    /**
     * Public form without a role, scheduled on the io pool.
     */
    fun queryGiftConfig(squareId: String): Observable<NeteaseVipVideoConfig> {
        return queryGiftConfigInner(squareId).subscribeOn(Schedulers.io())
    }

    // 返回的Observable一定不为null
    fun query(squareId: String?, vipInfo: NeteaseVipInfoWrapper?, isVipDraw: Boolean, interestActList: List<String>?, ignoreAppliedFlag: Boolean = false): Observable<List<NeteaseVipWelfareData>> {
        // After role resolution and the inner query, items are kept only if their asId is
        // non-empty and listed in interestActList, and they are unapplied unless ignoreAppliedFlag
        // is set. A null or empty interest list always yields an empty list.
        return querySquareRole(squareId).flatMap {
            query(squareId, it, vipInfo, isVipDraw)
        }.map { list ->
            if (!interestActList.isNullOrEmpty()) {
                // Example: interest list ["a","b"] with items a (applied), b and c gives [b], or
                // [a,b] when ignoreAppliedFlag is true.
                list.filter { it.asId.isNullOrEmpty() == false && interestActList.contains(it.asId) && (ignoreAppliedFlag || !it.applied) }
            } else emptyList<NeteaseVipWelfareData>()
        }.subscribeOn(Schedulers.io())
    }

    // 如果返回的data的数据有applied == true 则该数据对应活动奖品获取成功
    fun applyVipWelfareRewardBatch(vipWelfareList: List<NeteaseVipWelfareData>?, isVipDraw: Boolean = false): Observable<List<IReward>> {
        // An empty or null batch emits an empty list at once and triggers no notification.
        if (vipWelfareList.isNullOrEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return Observable.just(emptyList())
        }
        // flatMap runs every claim concurrently, and collect concatenates the reward lists into
        // one. For example, per-item results [r1], [] and [r2,r3] give four rewards. Any error
        // turns the whole batch into an empty list, and the notification runs only when at least
        // one reward came back.
        return Observable.fromIterable(vipWelfareList)
            .flatMap { applyVipWelfareReward(it, isVipDraw) }
            .collect({ ArrayList<IReward>() }, { rewardList, rewards ->
                if (rewards.isNotEmpty()) rewardList.addAll(rewards)
            }).map {
                LogUtil.d(Util.d(""), Util.d("") + it.size)
                it.toList()
            }.onErrorReturn {
                it.printStackTrace()
                emptyList()
            }.toObservable().doOnNext {
                if (!it.isNullOrEmpty()) {
                    // The whole input list is passed on, including items whose claim returned
                    // nothing.
                    tryNotify(vipWelfareList)
                }
            }
    }

    // 如果返回的data的数据有applied == true 则该数据对应活动奖品获取成功
    fun applyVipWelfareReward(vipWelfareData: NeteaseVipWelfareData?, isVipDraw: Boolean = false): Observable<List<IReward>> {
        // A null item emits an empty list without any request.
        if (vipWelfareData == null) {
            return Observable.just(emptyList())
        }
        // 2: 抽奖, 4: 任务
        val applyRewardObservable = when (vipWelfareData.moduleType) {
            2 -> luckDraw(vipWelfareData, isVipDraw)
            4 -> applyTaskReward(vipWelfareData, isVipDraw)
            else -> Observable.just(emptyList<IReward>())
        }
        // applied is set only when at least one reward came back. This mutates the given item, so
        // a cached instance from vipWelfareDataCache reflects the claim too.
        return applyRewardObservable.doOnNext {
            if (!it.isNullOrEmpty()) {
                vipWelfareData.applied = true;
            }
        }
    }

    private fun luckDraw(vipWelfareData: NeteaseVipWelfareData?, isVipDraw: Boolean): Observable<List<IReward>> {
        // A draw needs actId, asId and moduleType; if any is missing, nothing is requested.
        if (vipWelfareData == null || vipWelfareData.actId.isNullOrEmpty() || vipWelfareData.asId.isNullOrEmpty() || vipWelfareData.moduleType == null) {
            return Observable.just(emptyList())
        }
        val actId = vipWelfareData.actId!!
        val asId = vipWelfareData.asId!!
        LogUtil.d(Util.d(""), Util.d("") + actId + " " + asId)
        // Without an act repository the draw emits an empty list.
        val repo = RepoHelper.getActRepo() ?: return Observable.just(emptyList())
        // Role fields come from the item's roleEntity and are passed as null when no role was
        // attached.
        return repo.actLuckDrawInfo(actId, asId, vipWelfareData.moduleType!!, vipWelfareData.roleEntity?.appKey, vipWelfareData.roleEntity?.server, vipWelfareData.roleEntity?.roleId)
            .map {
                // A reward is returned only for a successful result whose specific value is a
                // winning WinActDrawInfo with a non-null winPrize. If the cast fails, the error
                // falls through to onErrorReturn.
                if (it.isSuccess && (it.specific as WinActDrawInfo?)?.isWin == true) {
                    (it.specific as WinActDrawInfo?)?.winPrize?.let { winPrize -> listOf<IReward>(winPrize) } ?: emptyList<IReward>()
                } else {
                    // The server message is shown as a toast for result code 970, and only when
                    // isVipDraw is true.
                    if (it.result?.code == 970 && isVipDraw) {
                        ToastUtil.showToast(ContextProvider.getGlobalContext(), it.result?.message ?: "")
                    }
                    LogUtil.d(Util.d(""), Util.d("") + vipWelfareData.asId + " ")
                    emptyList<IReward>()
                }
            }.onErrorReturn {
                // Errors are logged and replaced by an empty list, so a batch claim never receives
                // an error from this path.
                LogUtil.d(Util.d(""), Util.d("") + vipWelfareData.asId + " " + it.message)
                emptyList()
            }
    }

    /**
     * Task rewards come from doTask. If the prize was already got, its prize list is returned. If
     * the task is completed and the original task's prizeApplyType equals a Util.d constant,
     * applyTaskPrize is called. In every other case the result is empty.
     */
    private fun applyTaskReward(vipWelfareData: NeteaseVipWelfareData?, isVipDraw: Boolean = false): Observable<List<IReward>> {
        val actId = vipWelfareData?.actId
        val asId = vipWelfareData?.asId
        // actId, asId and moduleType are required; otherwise no request is sent.
        if (vipWelfareData == null || actId.isNullOrEmpty() || asId.isNullOrEmpty() || vipWelfareData.moduleType == null) {
            return Observable.just(emptyList())
        }
        LogUtil.d(Util.d(""), Util.d("") + actId + " " + asId)
        val actRepo = RepoHelper.getActRepo() ?: return Observable.just(emptyList())

        return actRepo.doTask(actId, asId, RepoHelper.getUid(), "", -1, vipWelfareData.squareId, -1).flatMap { taskProto ->
            LogUtil.d(Util.d(""), Util.d("") + taskProto.alreadyGot + Util.d("") + taskProto.completed + Util.d("") + taskProto.actTaskInfo?.prizeApplyType)
            // For code 50403, and only when isVipDraw is true, the task result message is shown as
            // a toast.
            if (taskProto.result.code == 50403 && isVipDraw) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), taskProto.result?.message)
            }
            if (taskProto.alreadyGot) {
                Observable.just(taskProto.prizeInfoList ?: emptyList<IReward>())
            } else if (taskProto.completed && (vipWelfareData.originTaskInfo as? ActTaskInfo)?.prizeApplyType == Util.d("")) {
                // The prize request reuses the task's actId and asId and the current uid; a null
                // prize list becomes empty.
                actRepo.applyTaskPrize(actId, vipWelfareData.asId, RepoHelper.getUid()).map { prizeProto ->
                    if (taskProto.result.code == 50403 && isVipDraw) {
                        ToastUtil.showToast(ContextProvider.getGlobalContext(), taskProto.result.message)
                    }
                    prizeProto.prizeInfoList ?: emptyList<IReward>()
                }
                // 自动发奖
            } else Observable.just(emptyList<IReward>())
        }.onErrorReturn {
            // Failures of either request are logged and become an empty list.
            LogUtil.d(Util.d(""), Util.d("") + vipWelfareData.asId + " " + it.message)
            emptyList()
        }
    }

    /**
     * The lock makes the uid check, cache lookups and registration of the new in-flight request
     * atomic per call; the network work itself runs later, outside the lock. A caller that is not
     * logged in, or lacks a squareId, VIP level or role, gets an early return that touches no
     * cache.
     */
    fun query(squareId: String?, roleEntity: RoleEntity?, vipInfo: NeteaseVipInfoWrapper?, isVipDraw: Boolean): Observable<List<NeteaseVipWelfareData>> {
        synchronized(this) {
            LogUtil.d(Util.d(""), "${Util.d("")}$squareId ${vipInfo?.currentLv} $isVipDraw")
            if (!RepoHelper.isLogined() || squareId.isNullOrEmpty() || vipInfo == null || vipInfo.currentLv.isNullOrEmpty() || roleEntity == null) {
                return Observable.just<List<NeteaseVipWelfareData>>(null)
            }

            (RepoHelper.getUid()).let {
                // An account switch clears all cached and in-flight entries before the key for the
                // new uid is built.
                if (!TextUtils.equals(lastQueryUid, it)) {
                    resetCache()
                    lastQueryUid = it
                }
            }

            val key = getKey(squareId, vipInfo.currentLv!!)
            // Roles count as the same only when a previous role exists and both compositeRoleKey
            // values match.
            val isSameSquareRole = lastQuerySquareRole != null && TextUtils.equals(
                roleEntity.compositeRoleKey,
                lastQuerySquareRole?.compositeRoleKey
            )
            LogUtil.d(Util.d(""), key + Util.d("") + isSameSquareRole)
            // A finished result is reused only for the same role and when isVipDraw is false.
            // tryNotify passes true, so after a claim the data is always fetched again.
            vipWelfareDataCache[key]?.let {
                if (!isVipDraw && isSameSquareRole) {
                    LogUtil.d(Util.d(""), key + Util.d(""))
                    return Observable.just(it)
                }
            }
            LogUtil.d(Util.d(""), key + Util.d(""))
            // 如果有query的缓存 且squareRole与上次配置一致
            queryingObservableMap[key]?.let {
                if (isSameSquareRole) {
                    LogUtil.d(Util.d(""), key + Util.d(""))
                    return it
                }
                else queryingObservableMap.remove(key)
            }

            // Recorded before the request runs, so a caller with the same role that arrives
            // meanwhile joins the shared observable.
            lastQuerySquareRole = roleEntity

            // Config first, then activity data, with the role carried along through the Pair.
            val flatmapObservable = Observable.just(roleEntity)
                .flatMap {
                    queryGiftConfig(squareId, it)
                }.flatMap<List<NeteaseVipWelfareData>> {
                    queryVipWelfareAct(it.second.vipActId, squareId, it.first, vipInfo, it.second)
                }
            // On success the list is cached and the in-flight entry cleared; on error both entries
            // for the key are removed. replay(1).refCount() lets concurrent subscribers share one
            // upstream and replays the last list to later subscribers while any subscription is
            // active. Once all subscribers leave, the next one restarts the request.
            val returnObservable = flatmapObservable.doOnNext {
                LogUtil.d(Util.d(""), key + Util.d(""))
                vipWelfareDataCache[key] = it
                queryingObservableMap.remove(key)
            }.doOnError {
                LogUtil.d(Util.d(""), key + Util.d("") + it.message)
                vipWelfareDataCache.remove(key)
                queryingObservableMap.remove(key)
            }.replay(1).refCount().subscribeOn(Schedulers.io())
            // Registered inside the lock before returning, so the next caller for this key finds
            // it.
            queryingObservableMap[key] = returnObservable
            return returnObservable
        }
    }

    /**
     * An empty actId yields an early return. Otherwise the activity info decides the role binding.
     * A successful result with a matching role key counts as bound. A mismatch is rejected when
     * the activity already has a role and switching is not allowed; in any other mismatch case the
     * role is bound synchronously. An unsuccessful info result counts as unbound.
     */
    private fun queryVipWelfareAct(actId: String?, squareId: String?, roleEntity: RoleEntity, vipInfo: NeteaseVipInfoWrapper, config: NeteaseVipVideoConfig): Observable<out List<NeteaseVipWelfareData>>? {
        if (TextUtils.isEmpty(actId)) {
            return Observable.just<List<NeteaseVipWelfareData>>(null)
        }
        LogUtil.d(Util.d(""), Util.d("") + actId + " " + squareId)
        return RepoHelper.getActRepo()?.getActInfo(actId, null)?.flatMap<List<NeteaseVipWelfareData>> { proto ->
            // 活动绑定的角色与当前角色不一致时需要重新绑定
            val roleBound = if (proto.result.isSuccess) {
                if (!TextUtils.equals(proto.actRoleInfo?.compositeRoleKey, roleEntity.compositeRoleKey)) {
                    if (proto.actRoleInfo != null && !proto.switchBindingRole) {
                        false
                    } else {
                        // The bind call blocks, which is acceptable because this chain is
                        // scheduled on the io pool. A failed bind ends the chain with an empty
                        // list.
                        val bindProto = RepoHelper.getActRepo()?.actBindRoleSync(actId, roleEntity.appKey, roleEntity.nick, roleEntity.roleId, roleEntity.server)
                        if (bindProto?.result?.isSuccess != true) {
                            return@flatMap Observable.just(emptyList<NeteaseVipWelfareData>())
                        }
                        true
                    }
                } else true
            } else false
            val moduleList = proto.moduleList
            // Only bag configs for the current VIP level matter. Each is matched to a module with
            // the same asId and sorted by asType. Example: bag ids [x,y,z] with module x of type 2
            // and y of type 4 give drawIds [x] and taskIds [y]; z is skipped.
            val bagConfigs = config.getGiftConfig(vipInfo.currentLv)?.bagConfigs
            if (roleBound && !moduleList.isNullOrEmpty() && !bagConfigs.isNullOrEmpty()) {
                val drawIds = ArrayList<String>()
                val taskIds = ArrayList<String>()
                for (bagConfig in bagConfigs) {
                    val actInfo = moduleList.firstOrNull {
                        it.asId != null && bagConfig.id != null && TextUtils.equals(it.asId, bagConfig.id)
                    } ?: continue
                    val asId = actInfo.asId ?: continue
                    // asType 2: 抽奖, 4: 任务
                    if (actInfo.asType == 2) {
                        drawIds.add(asId)
                    } else if (actInfo.asType == 4) {
                        taskIds.add(asId)
                    }
                }
                // The squareId and role are attached to each item only when at least one detail
                // request succeeded, so later claims know which role and square to use.
                queryVipWelfareData(config.vipActId, taskIds, drawIds, vipInfo).map<List<NeteaseVipWelfareData>> { pair ->
                    if (pair.first) {
                        pair.second?.forEach { data ->
                            data.squareId = squareId
                            data.roleEntity = roleEntity
                        }
                    }
                    pair.second
                }
            } else {
                // An unbound role, no modules or no bag configs for the level all end here with no
                // items.
                Observable.just<List<NeteaseVipWelfareData>>(null)
            }
        }?.subscribeOn(Schedulers.io())
    }

    /**
     * zip waits for both sides and reports failure only when both failed. Otherwise it returns
     * task items followed by draw items, and a failed side contributes nothing.
     */
    private fun queryVipWelfareData(actId: String?, taskIds: List<String>, drawIds: List<String>, vipInfo: NeteaseVipInfoWrapper): Observable<Pair<Boolean, List<NeteaseVipWelfareData>?>> {
        val taskObservable = queryTaskVipWelfareData(actId, taskIds, vipInfo)
        val drawObservable = queryDrawVipWelfareData(actId, drawIds, vipInfo)
        return Observable.zip(taskObservable, drawObservable) { taskPair, drawPair ->
            if (!taskPair.first && !drawPair.first) {
                Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null)
            } else {
                val list = ArrayList<NeteaseVipWelfareData>()
                taskPair.second?.let { list.addAll(it) }
                drawPair.second?.let { list.addAll(it) }
                Pair<Boolean, List<NeteaseVipWelfareData>?>(true, list)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * An empty actId reports failure without a request. The helper runs lazily on the io pool, and
     * any error becomes a failure pair instead of an error.
     */
    private fun queryTaskVipWelfareData(actId: String?, taskIds: List<String>, vipInfo: NeteaseVipInfoWrapper): Observable<Pair<Boolean, List<NeteaseVipWelfareData>?>> {
        if (TextUtils.isEmpty(actId) || actId.isNullOrEmpty()) {
            return Observable.just(Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null))
        }
        LogUtil.d(Util.d(""), Util.d("") + actId + " " + taskIds)
        return Rx2Creator.createObservable(NeteaseVipWelfareManagerQueryTaskVipWelfareData1(actId, taskIds, vipInfo)).subscribeOn(Schedulers.io()).onErrorResumeNext { e: Throwable ->
            e.printStackTrace()
            Observable.just(Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null))
        }
    }

    /**
     * Draw details for all ids are fetched in one call with type 2. A failed result or an error
     * becomes a failure pair.
     */
    private fun queryDrawVipWelfareData(actId: String?, drawIds: List<String>, vipInfo: NeteaseVipInfoWrapper): Observable<Pair<Boolean, List<NeteaseVipWelfareData>?>>? {
        if (TextUtils.isEmpty(actId) || actId.isNullOrEmpty()) {
            return Observable.just(Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null))
        }
        LogUtil.d(Util.d(""), Util.d("") + actId + " " + drawIds)
        return RepoHelper.getActRepo()?.getActMultiDrawInfo(actId, drawIds, 2)?.map { result ->
            if (result.isSuccess) {
                val list = ArrayList<NeteaseVipWelfareData>()
                (result.specific as List<ActDrawInfo>?)?.forEach { drawInfo ->
                    val currentLv = vipInfo.currentLv
                    // A draw is kept only if the current level is known and either its experience
                    // card is visible or the user has upward experience.
                    if (currentLv != null && (drawInfo.xyExperienceCardVisible || vipInfo.isVipUpwardExperience() == true)) {
                        // 只保留当前会员等级可获得的奖品
                        val prizes = ArrayList<DrawWinPrizeInfo>()
                        // Prizes are filtered by the current level. For example, level "3" keeps a
                        // prize listing ["3","4"] and drops one listing ["5"].
                        drawInfo.prizeList?.forEach { prize ->
                            if (prize.bdUserLevels?.contains(currentLv) == true) {
                                prizes.add(prize)
                            }
                        }
                        val data = NeteaseVipWelfareData(actId, drawInfo.luckDrawId, 2, prizes.toList(), drawInfo)
                        // A draw with no chances left in the current period, meaning zero or less,
                        // starts as applied, so the public query hides it unless ignoreAppliedFlag
                        // is set.
                        data.applied = drawInfo.currentPeriodLeftDrawChance <= 0
                        list.add(data)
                    }
                }
                Pair<Boolean, List<NeteaseVipWelfareData>?>(true, list.toList())
            } else {
                Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null)
            }
        }?.subscribeOn(Schedulers.io())?.onErrorResumeNext { e: Throwable ->
            e.printStackTrace()
            Observable.just(Pair<Boolean, List<NeteaseVipWelfareData>?>(false, null))
        }
    }

    /**
     * Posts WelfareRewardApplySuccessEvent with every asId in the data after refreshing that
     * square's welfare data. The event is posted on the main thread whether the refresh succeeds
     * or fails.
     */
    fun tryNotify(data: List<NeteaseVipWelfareData>?) {
        LogUtil.d(Util.d(""), Util.d(""))
        if (data == null) {
            return
        }
        // The square comes from the first item that has one. If no item has a squareId, this
        // throws NoSuchElementException.
        val squareId = data.firstNotNullOfOrNull { it.squareId } ?: throw NoSuchElementException(Util.d(""))
        val appliedList = ArrayList<String>()
        data.forEach {
            it.asId?.let { curAsId -> appliedList.add(curAsId) }
        }

        Sdks.serviceUserSdk.neteaseVipCache().getVipInfoObserver(squareId).flatMap {
            // isVipDraw is true here, which skips the finished-result cache and forces a new
            // request for the current VIP info. The emitted list itself is not used.
            query(squareId, it, true, appliedList)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            LogUtil.d(Util.d(""), Util.d("") + appliedList)
            EventbusUtil.post(WelfareRewardApplySuccessEvent(appliedList))
        }, {
            LogUtil.d(Util.d(""), Util.d("") + appliedList)
            EventbusUtil.post(WelfareRewardApplySuccessEvent(appliedList))
        })
    }

    /**
     * Only the maps and the last uid and role are cleared. Requests already subscribed keep
     * running, and one that finishes afterwards still writes its result under its key.
     */
    fun resetCache() {
        LogUtil.d(Util.d(""), Util.d(""))
        queryingObservableMap.clear()
        vipWelfareDataCache.clear()
        lastQueryUid = null
        lastQuerySquareRole = null
    }

}
