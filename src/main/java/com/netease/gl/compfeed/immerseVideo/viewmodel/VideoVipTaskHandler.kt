/*
 * Decides which VIP welfare rewards and VIP tasks the immersive video stream should surface, and
 * publishes the results as LiveData or writes them into TaskDataCenter. checkVipWelfareReward is
 * the entry point for rewards. It combines the gift config with the user's VIP info and picks one
 * of two paths: an automatic batch claim, whose result goes to hasManualApplyRewardLd, or a daily
 * bag check, whose result goes to hasDayApplyRewardLd. loadNeteaseVipAct gates and fetches VIP
 * tasks into TaskDataCenter, the store that checkRefreshByNeteaseVipChange reads. Every Rx
 * subscription is handed to the view model's addDispose.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.discovery.vip.helper.NeteaseVipVideoConfigCache
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.utils.showVip
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

import java.util.Calendar
import java.util.Collections

import kotlin.Triple

import io.reactivex.schedulers.Schedulers

/**
 * 视频刷刷流 Vip活动任务数据处理管理器
 */
class VideoVipTaskHandler(
    private val viewmodel: GLViewModel,
    private val taskGameInfoRepository: VideoTaskGameInfoRepository,
    private val taskRepository: VideoNormalTaskRepository,
    private val vipTaskRepository: VideoVipTaskRepository,
    private val publicTaskHelper: VideoPublicTaskHelper,
) {
    /**
     * 任务中心 [手动触发] 存在需要通知用户的VIP福利数据
     */
    private val _hasManualApplyRewardLd: MutableLiveData<WelfareRewardApplyWrap> = MutableLiveData()
    /**
     * Receives a wrap only after a batch claim returns a non-empty result, so observers see
     * rewards that were already claimed, with the title taken from the caller's
     * VipWelfareRewardInfo.
     */
    val hasManualApplyRewardLd: LiveData<WelfareRewardApplyWrap> = _hasManualApplyRewardLd

    /**
     * 任务中心 [每天通知一次] 存在需要通知用户的VIP福利数据
     */
    private val _hasDayApplyRewardLd: MutableLiveData<WelfareRewardApplyWrap> = MutableLiveData()
    /**
     * Receives a wrap on every daily-bag check that completes, including checks where nothing can
     * be claimed. Observers must read hasApplyReward and the other flags instead of treating each
     * emission as a reward.
     */
    val hasDayApplyRewardLd: LiveData<WelfareRewardApplyWrap> = _hasDayApplyRewardLd


    /**
     * 检测是否有VIP类任务变更,需要更新
     * @param squareId 方舟圈子id
     */
    fun checkRefreshByNeteaseVipChange(squareId: String?): Boolean {
        // Reads the cached task list for the square, so the answer depends on tasks already synced
        // into TaskDataCenter, for example by loadNeteaseVipAct.
        val taskList = TaskDataCenter.tryGetTaskListBySquareId(squareId)
        // Returns true only when at least one cached task is an ActDrinkInfo; a missing list gives
        // false.
        return taskList?.any { it is ActDrinkInfo } ?: false
    }


    /**
     * 检测是否有VIP会员福利收取
     */
    fun checkVipWelfareReward(
        squareId: String,
        fromWelfare: Boolean,
        fromWelfareWithRoleId: String?,
        fromWelfareWithRoleServer: String?,
        vipWelfareRewardInfo: VipWelfareRewardInfo?
    ) {
        // When VIP welfare is disabled for the square, skips the VIP queries and runs only the
        // daily bag check with no VIP data or gift config.
        if (!NeteaseVipWelfareManager.vipWelfareEnable(squareId)) {
            LogUtil.d(Util.d(""), Util.d(""))
            checkWelfareRewardBags(squareId, fromWelfare, fromWelfareWithRoleId, fromWelfareWithRoleServer, null, null)
            return
        }

        // The gift config and VIP info are fetched together below; zip pairs them, so both sources
        // must emit before anything happens.
        val giftConfigObservable = NeteaseVipWelfareManager.queryGiftConfig(squareId)

        val vipInfoObservable = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoObserver(squareId)

        // 1. 访问网络获取基于配置的id列表
        // 2. 获取福利状态
        // 3. 判断符合条件的进行领取弹出
        val vipInfoWithGiftConfig = Observable.zip(giftConfigObservable, vipInfoObservable) { config, wrapper ->
            val giftConfig = config?.getGiftConfig(wrapper.currentLv)
            // The gift config is chosen by the user's current VIP level, so it can be null when
            // the config has no entry for that level.
            wrapper to giftConfig
        }

        // Yields a Triple of (manual claim, welfare data, gift config), which the subscriber uses
        // to choose between the manual claim path and the daily path.
        val disposable = vipInfoWithGiftConfig.flatMap { pair ->
            val wrapper = pair.first
            val giftConfig = pair.second

            // Reward ids supplied by the caller take priority over the ids derived from the gift
            // config.
            var neteaseVipWelfareRewardIdList: List<String>? = vipWelfareRewardInfo?.asIds
            LogUtil.d(Util.d(""), Util.d("") + neteaseVipWelfareRewardIdList)

            // Caller-supplied ids mark the result as a manual claim. No onErrorReturn is attached
            // on this path, so a failed query reaches the error callback, which falls back to the
            // daily check without VIP data.
            if (!neteaseVipWelfareRewardIdList.isNullOrEmpty()) {
                return@flatMap NeteaseVipWelfareManager.query(squareId, wrapper, false, neteaseVipWelfareRewardIdList)
                    .map { Triple(true, it, giftConfig) }
            }

            // 后端没有配置领取id列表，采用游戏方配置
            neteaseVipWelfareRewardIdList = giftConfig
                ?.bagConfigs
                ?.filter { it.isAutoGetInVideo && it.isValid(squareId) }
                ?.map { it.id }
                ?.filterNotNull()

            LogUtil.d(Util.d(""), Util.d("") + neteaseVipWelfareRewardIdList)
            // The gift-config ids are used only when the list is non-empty and daily welfare is
            // enabled for the square. Otherwise the daily path runs with an empty list.
            if (!neteaseVipWelfareRewardIdList.isNullOrEmpty()
                && NeteaseVipWelfareManager.welfareDailyEnable(squareId)
            ) {
                // Unlike the caller-id branch, a failed query here becomes an empty list, so the
                // daily bag check still runs with the gift config.
                return@flatMap NeteaseVipWelfareManager.query(squareId, wrapper, false, neteaseVipWelfareRewardIdList)
                    // 出现异常的情况下返回空列表
                    .onErrorReturn { Collections.emptyList<NeteaseVipWelfareData>() }
                    .map { Triple(false, it, giftConfig) }
            }
            // No ids from either source, so the daily path still runs, carrying the gift config
            // and no welfare data.
            Observable.just(Triple(false, Collections.emptyList<NeteaseVipWelfareData>(), giftConfig))

        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({ (isManualApply, vipWelfareDataList, giftConfig) ->
            if (isManualApply && vipWelfareDataList.isNotEmpty()) {
                // Reached only for caller-supplied ids whose query returned data. A manual query
                // that returns an empty list falls through to the daily path below.
                checkWelfareManualRewardBags(
                    squareId,
                    fromWelfare,
                    fromWelfareWithRoleId,
                    fromWelfareWithRoleServer,
                    vipWelfareDataList,
                    giftConfig,
                    vipWelfareRewardInfo
                )
            } else {
                LogUtil.d(Util.d(""), Util.d("") + vipWelfareDataList.size)
                checkWelfareRewardBags(
                    squareId,
                    fromWelfare,
                    fromWelfareWithRoleId,
                    fromWelfareWithRoleServer,
                    vipWelfareDataList,
                    giftConfig
                )
            }
        }, {
            LogUtil.d(Util.d(""), Util.d("") + it.message)
            // Any failure upstream still runs the daily bag check, passing neither welfare data
            // nor gift config.
            checkWelfareRewardBags(squareId, fromWelfare, fromWelfareWithRoleId, fromWelfareWithRoleServer, null, null)
        })

        // Ties the subscription to the view model's disposables, so a pending query does not post
        // after the view model is cleared.
        viewmodel.addDispose(disposable)
    }

    /**
     * 方舟视频刷刷流加载VIP会员任务与福利
     * @param userCache 是否优先使用缓存数据
     */
    fun loadNeteaseVipAct(
        feedList: List<FeedEntity>?,
        isPublicStream: Boolean,
        userCache: Boolean,
        publicSquareId: String?,
        force: Boolean = false
    ) {
        // Nothing is loaded for an empty or null feed unless force is set.
        if (!feedList.isNullOrEmpty() || force) {
            if (isPublicStream) { // 显式声明的公域流
                // VIP tasks for the public stream are always queried and synced under this global
                // square id. The square id resolved below only decides whether to query at all.
                val neteaseVipSquareId = NeteaseVipVideoConfigCache.globalSquareId()
                // Resolves the public stream square id in order: the helper's cached id if
                // non-empty, then the publicSquareId argument if non-empty, then the id the helper
                // loads, then an empty string.
                val disposable = Rx2Creator.createObservable {
                    // 1. 获取公域流方舟圈子id
                    publicTaskHelper.getTaskSquareId(null, true)?.takeIf {
                        it.isNotEmpty()
                    } ?: publicSquareId.takeIf {
                        !it.isNullOrEmpty()
                    } ?: publicTaskHelper.loadPublicTaskSquareId() ?: ""
                }
                    // 检测是否需要显示刷刷流任务tab
                    .flatMap { publicStreamSquareId ->
                        if (publicStreamSquareId.isEmpty()) {
                            // With no resolvable public square id, the beta and act checks are
                            // skipped and VIP tasks are loaded anyway.
                            Observable.just(true)
                        } else {
                            val netEaseVipBetaUser =
                                Sdks.serviceUserSdk.neteaseVipCache().getNetEaseVipBetaUser(publicStreamSquareId)
                            netEaseVipBetaUser.flatMap {
                                if (it) {
                                    taskRepository.queryImmerseVideoTask(publicStreamSquareId, true).map {
                                        // Emits true (load VIP tasks) unless the immerse video act
                                        // query succeeded and its act reports showVip. For
                                        // example, a successful act with showVip true emits false,
                                        // and an empty task list is synced instead.
                                        !(it.isSuccess
                                                && it.specific != null
                                                && (it.specific as ImmerseVideoAct).showVip())
                                    }
                                } else {
                                    // Users outside the beta get false, so an empty task list is
                                    // synced for the global square.
                                    Observable.just(false)
                                }
                            }
                        }
                    }
                    //  确定是否VIP用户
                    .flatMap {
                        // A false gate replaces the VIP query with an empty list, which still
                        // flows into syncTaskList.
                        if (!it) {
                            return@flatMap Observable.just(Collections.emptyList<ITask>())
                        }
                        // 3. 实际拉取VIP任务
                        return@flatMap vipTaskRepository.queryNeteaseVipActTask(
                            neteaseVipSquareId,
                            true,
                            needBuy = userCache,
                            virtualLottery = userCache
                        )
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ taskList ->
                        // 5. 刷新到缓存数据
                        TaskDataCenter.syncTaskList(
                            squareId = neteaseVipSquareId,
                            actId = Util.d(""),
                            taskList = taskList
                        )
                    }, {
                        // A failure only prints the stack trace, so TaskDataCenter keeps whatever
                        // it held before.
                        it.printStackTrace()
                    })

                viewmodel.addDispose(disposable)
            } else {
                // Always a single square id; a null publicSquareId becomes an empty string and is
                // still queried.
                val netEaseVipSquares = setOf(publicSquareId ?: "")
                netEaseVipSquares.forEach { squareId ->
                    val disposable = Sdks.serviceUserSdk.neteaseVipCache().getNetEaseVipBetaUser(squareId)
                        .flatMap { isBetaUser ->
                            if (isBetaUser) {
                                // Same gate as the public stream: VIP tasks are loaded only when
                                // the immerse act does not itself report showVip.
                                taskRepository.queryImmerseVideoTask(squareId, true).map {
                                    !(it.isSuccess
                                            && it.specific != null
                                            && (it.specific as ImmerseVideoAct).showVip())
                                }
                            } else {
                                Observable.just(false)
                            }
                        }
                        .flatMap {
                            if (!it) {
                                return@flatMap Observable.just(Collections.emptyList<ITask>())
                            }
                            // 3. 实际拉取VIP任务
                            return@flatMap vipTaskRepository.queryNeteaseVipActTask(
                                squareId,
                                false,
                                needBuy = userCache,
                                virtualLottery = userCache
                            )
                        }
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({ taskList ->
                            // 5. 刷新到缓存数据
                            val act = NeteaseVipVideoConfigCache.getActConfig(squareId)
                            // The act id comes from NeteaseVipVideoConfigCache for this square and
                            // is null when no act config is cached.
                            TaskDataCenter.syncTaskList(
                                squareId = squareId,
                                actId = act?.actId,
                                taskList
                            )
                        }, {
                            it.printStackTrace()
                        })
                    viewmodel.addDispose(disposable)
                }
            }

        }
    }

    /**
     * VIP任务中 福利手动触发宝箱弹窗
     * @param squareId 方舟圈子id
     */
    private fun checkWelfareManualRewardBags(
        squareId: String,
        fromWelfare: Boolean,
        fromWelfareWithRoleId: String? = null,
        fromWelfareWithRoleServer: String? = null,
        vipWelfareDataList: List<NeteaseVipWelfareData>? = null,
        giftConfig: GiftConfig? = null,
        vipWelfareRewardInfo: VipWelfareRewardInfo? = null
    ) {
        // Only reached with caller-supplied ids. Without welfare data or a gift config it returns
        // without posting anything and without running the daily check.
        if (vipWelfareDataList.isNullOrEmpty()) return
        giftConfig ?: return

        // The wrap carries a mutable copy of the welfare data and the gift config to
        // hasManualApplyRewardLd observers.
        val wrap = WelfareRewardApplyWrap(squareId).apply {
            this.giftConfig = giftConfig
            this.vipWelfareDataList = vipWelfareDataList.toMutableList()
        }

        // Claims every queried welfare item in one batch call, then switches back to the main
        // thread through Rx2Schedulers.
        val applyObservable = NeteaseVipWelfareManager.applyVipWelfareRewardBatch(vipWelfareDataList)
            .compose(Rx2Schedulers.observableIoToMain())

        val disposable = applyObservable.subscribe({ result ->
            if (!result.isNullOrEmpty()) {
                // Replaces any earlier claim results with this batch, so the wrap lists only what
                // this call returned.
                wrap.applyVipWelfareRewards.clear()
                wrap.applyVipWelfareRewards.addAll(result)
                wrap.title = vipWelfareRewardInfo?.title
                _hasManualApplyRewardLd.postValue(wrap)
            } else {
                // Nothing was claimed, so the check is rerun with null reward info. That rerun
                // derives ids from the gift config and cannot take the manual path again, so it
                // cannot loop.
                checkVipWelfareReward(squareId, fromWelfare, fromWelfareWithRoleId, fromWelfareWithRoleServer, null)
                NeteaseVipWelfareManager.tryNotify(vipWelfareDataList)
            }
        }, { t ->
            t.printStackTrace()
        })

        viewmodel.addDispose(disposable)
    }

    /**
     * 检测刷刷流中 任务奖励及福利中心 收取/应用操作
     * @param squareId 方舟id
     * @param fromWelfareWithRoleId  从福利中心跳转 携带角色id信息
     * @param fromWelfareWithRoleServer  从福利中心跳转 携带大区信息
     */
    private fun checkWelfareRewardBags(
        squareId: String,
        fromWelfare: Boolean,
        fromWelfareWithRoleId: String? = null,
        fromWelfareWithRoleServer: String? = null,
        vipWelfareDataList: List<NeteaseVipWelfareData>? = null,
        giftConfig: GiftConfig? = null
    ) {
        // Starts from the VIP data and gift config handed over (an empty list when null). Both
        // branches below add bag and role state to this wrap before posting it.
        val wrap = WelfareRewardApplyWrap(squareId).apply {
            this.giftConfig = giftConfig
            this.vipWelfareDataList = vipWelfareDataList?.toMutableList() ?: mutableListOf()
        }

        // The remote branch runs only when the caller came from the welfare center with both a
        // role id and a server. Otherwise bags are read from the local task cache.
        val welfareObservable = if (fromWelfare && fromWelfareWithRoleId != null && fromWelfareWithRoleServer != null) {
            wrap.roleId = fromWelfareWithRoleId
            wrap.server = fromWelfareWithRoleServer

            val gameInfo = taskGameInfoRepository.getGameInfoByCache(squareId)
            wrap.gameInfo = gameInfo

            // Role level is looked up only for squares that GameCircleHelper.isXyq accepts; for
            // other squares it is left unset.
            if (GameCircleHelper.isXyq(squareId)) {
                wrap.level = RepoHelper.getUInfoRepo()?.queryRoleSync(gameInfo?.appKey, fromWelfareWithRoleId)?.level
            }
            val welfareInfo = RepoHelper.getActRepo()?.getWelfareInfo(
                gameInfo?.appKey,
                fromWelfareWithRoleId,
                fromWelfareWithRoleServer
            )
            // The remote welfare result is turned into the same wrap fields that the cache branch
            // fills.
            welfareInfo?.map { result ->
                val rewardBags = if (result.isSuccess) {
                    (result.specific as WelfareInfoResult?)?.rewardBags
                } else {
                    null
                }
                // Keeps only reward bags that are ITask and not filtered, and marks each as a
                // daily bag before it is evaluated.
                val list = mutableListOf<ITask>()
                rewardBags?.forEach {
                    (it as? ITask)?.let { item ->
                        if (!item.isFilter) {
                            item.setAsDailyBag()
                            list.add(item)
                        }
                    }
                }

                // A bag is claimed automatically only if it is auto-acquire, completed and not yet
                // acquired. If several bags are xyq check-in tasks, the last one's allowed role
                // level wins.
                list.forEach { item ->
                    if (item.isAutoAcquire && !item.isTaskAcquired && item.isTaskCompleted) {
                        wrap.shouldApplyBags.add(item as Bag)
                    }
                    if (item.isXyqCheckInTask) {
                        wrap.xyqAllowLevel = (item as Bag).allowRoleLevel
                    }
                }

                // Unlike the cache branch, VIP welfare data alone is enough to set hasApplyReward
                // here, with no role-list requirement.
                if (wrap.shouldApplyBags.isNotEmpty() || wrap.vipWelfareDataList.isNotEmpty()) {
                    wrap.hasApplyReward = true
                }
                // The upgrade entry is shown unless the square's setting block equals one fixed
                // value; a missing home repo gives null, which also shows it.
                wrap.showWelfareUpgrade =
                    RepoHelper.getHomeRepo()?.querySettingBlock(
                        String.format(
                            Util.d(""),
                            squareId
                        )
                    ) != Util.d("")

                // The stored value is compared with today's day of year as a string, keyed by
                // square and role.
                val upgradeApplyTimeWrap =
                    RepoHelper.getUInfoRepo()?.getSettingSync(
                        String.format(
                            Util.d(""),
                            squareId,
                            wrap.roleId
                        )
                    )
                // Example: a stored "32" matches on February 1, where DAY_OF_YEAR is 32.
                val isAppliedToday =
                    upgradeApplyTimeWrap == Calendar.getInstance()[Calendar.DAY_OF_YEAR].toString()
                // The apply condition is shown when no apply day is stored or the stored day is
                // not today.
                wrap.showWelfareApplyCondition = upgradeApplyTimeWrap == null || !isAppliedToday
                wrap
            }
        } else { // 获取本地缓存数据
            // Cache branch: bag state comes from ImmerseVideoTaskCache, and role data from the
            // user-info repo.
            Rx2Creator.createObservable {
                // A square with no cached list leaves the bag and role fields untouched, but the
                // upgrade and apply-condition flags below are still computed.
                val taskList = ImmerseVideoTaskCache.squareTaskCache[squareId] as List<ITask>?
                var roleBag: Bag? = null
                if (!taskList.isNullOrEmpty()) {
                    taskList.filter { it.isDailyBag && it is Bag }
                        .forEach { item ->
                            if (item.isBindRoleTask) {
                                // If several daily bags are role-binding tasks, the last one is
                                // kept as roleBag.
                                roleBag = item as Bag
                            }
                            if (item.isAutoAcquire && !item.isTaskAcquired && item.isTaskCompleted) {
                                wrap.shouldApplyBags.add(item as Bag)
                            }
                            if (item.isXyqCheckInTask) {
                                wrap.xyqAllowLevel = (item as Bag).allowRoleLevel
                            }
                        }
                    wrap.gameInfo = taskGameInfoRepository.getGameInfoByCache(squareId)
                    val roleList =
                        RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), wrap.gameInfo?.appKey)
                    // A role-binding bag with no bound role sets hasRoleBindReward and exposes
                    // that bag's rewards through applyRewardItemList.
                    if (roleBag != null && roleList.isNullOrEmpty()) {
                        wrap.hasRoleBindReward = true
                        val roleBagReward = roleBag?.rewardInfoList
                        if (roleBagReward != null) {
                            wrap.applyRewardItemList.addAll(roleBagReward)
                        }
                    }
                    // Here claimable bags or VIP data count only when the user has at least one
                    // role.
                    if ((wrap.shouldApplyBags.isNotEmpty() || wrap.vipWelfareDataList.isNotEmpty())
                        && !roleList.isNullOrEmpty()
                    ) {
                        wrap.hasApplyReward = true
                    }
                    if (!roleList.isNullOrEmpty()) {
                        // 获取角色信息
                        val settingRoleId =
                            RepoHelper.getUInfoRepo()?.getSettingSync(
                                String.format(
                                    Util.d(""),
                                    squareId
                                )
                            )
                        // Uses the role whose id matches the square's saved setting, or the first
                        // role when no id is saved.
                        val roleEntity =
                            if (settingRoleId == null) roleList[0] else roleList.find { it.roleId == settingRoleId }!!
                        wrap.roleId = roleEntity.roleId
                        wrap.server = roleEntity.server
                        wrap.level = roleEntity.level
                    }
                }
                // The upgrade flag is computed only for entries from the welfare center; otherwise
                // it keeps the wrap's initial value.
                if (fromWelfare) {
                    wrap.showWelfareUpgrade = RepoHelper.getHomeRepo()
                        ?.querySettingBlock(String.format(Util.d(""), squareId)) != Util.d("")
                }

                val upgradeApplyTimeWrap =
                    RepoHelper.getUInfoRepo()?.getSettingSync(
                        String.format(
                            Util.d(""),
                            squareId,
                            wrap.roleId
                        )
                    )
                val isAppliedToday =
                    upgradeApplyTimeWrap == Calendar.getInstance()[Calendar.DAY_OF_YEAR].toString()
                // Same daily check as the remote branch, but a pending role-bind reward also hides
                // the apply condition when a day other than today is stored.
                wrap.showWelfareApplyCondition =
                    upgradeApplyTimeWrap == null || (!isAppliedToday && !wrap.hasRoleBindReward)

                wrap
            }
        }
        // Both branches run on the IO thread, so the result is posted with postValue rather than
        // set directly.
        val disposable = welfareObservable?.subscribeOn(Schedulers.io())?.subscribe({
            _hasDayApplyRewardLd.postValue(it)
        }, { it.printStackTrace() })

        viewmodel.addDispose(disposable)
    }
}
