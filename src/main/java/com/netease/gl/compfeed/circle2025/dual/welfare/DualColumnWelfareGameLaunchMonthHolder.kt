/*
 * Shows a monthly daily-reward strip for a game square: the prize list is built from the config's
 * item list, and prize statuses are then set from the app-info result held by welfareLogic.
 * bindData parses the ext JSON for display text and VIP module ids, builds the prizes, and applies
 * the cached app info; LiveData observers for app info, role and VIP info re-run the status
 * mapping or the VIP query when those values change. cachePrizeList is the shared state that each
 * status update rewrites in place. A prize click dispatches on its status, either to applyReward
 * or to the video-stream check, and onDestroy removes the observers that bindData added.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.circle2025.entity.PrizeStatus
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFloatActivity
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import org.json.JSONObject

internal class DualColumnWelfareGameLaunchMonthHolder(
    parent: ViewGroup,
    val glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?,
) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * Filled only by parseExt, and passed to setBackground; setTitle and setSubTitle use the two
     * fields below in the same way.
     */
    private var redbookDualGiftBg: String? = null

    private var redbookGiftTitle: String? = null

    private var redbookGiftMoreButton: String? = null

    /**
     * Prize models whose status field onUnbindRole and onAppInfoResult overwrite in place;
     * initCmsData replaces the whole list.
     */
    private var cachePrizeList: List<DualColumnWelfarePrize>? = null

    /**
     * Raw config value that checkVip splits into the module ids sent to the VIP welfare query.
     */
    private var vipDailyGiftModuleId: String? = null

    /**
     * VIP welfare entries that have a non-empty rewardList; applyReward sends the entries not yet
     * applied along with the monthly reward.
     */
    private var neteaseVipWelfareDataList: List<NeteaseVipWelfareData>? = null

    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        welfareLogic?.appInfoLd()?.observe(mLifecycleOwner, appInfoObserver)
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.observe(mLifecycleOwner, vipObserver)
        // Parsed before the title, subtitle and background are set because those read the fields
        // parseExt fills; when ext is null, the fields keep the values from an earlier bind.
        data?.mConfig?.extString?.apply { parseExt(this) }
        setTitle(redbookGiftTitle)
        setSubTitle(
            Util.d(""),
            redbookGiftMoreButton,
        ) {
            WelfareAreaFloatActivity.start(
                mContext,
                data?.mConfig?.itemList,
                null,
                null,
                squareId,
                mPageId,
                true
            )
            logClickMore()
        }
        setBackground(redbookDualGiftBg)
        // initCmsData resets every status to the not-yet-claimed layout, so the cached app info is
        // applied again right after to restore the claimed and available states.
        initCmsData(data)
        onAppInfoResult(welfareLogic?.getAppInfoCache())
        // A click on the card outside a prize only runs the video-stream check, with no video or
        // fallback action.
        mBinding.root.setOnClickListener {
            checkGoToVideoStream()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        welfareLogic?.appInfoLd()?.removeObserver(appInfoObserver)
        welfareLogic?.getRoleLd()?.removeObserver(roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.removeObserver(vipObserver)
    }

    private val appInfoObserver = Observer<GetAppInfoProto?> { appInfoProto ->
        onAppInfoResult(appInfoProto)
    }

    /**
     * A null role switches the prizes to the unbound layout; the VIP query check runs whether or
     * not a role is present.
     */
    private val roleObserver = Observer<RoleEntity> {
        if (it == null) {
            onUnbindRole()
        }
        checkVip()
    }

    private val vipObserver = Observer<NeteaseVipInfoWrapper?> {
        checkVip()
    }

    /**
     * With three prizes, the statuses become AVAILABLE_TODAY, NONE and NONE. No monthReward is
     * passed, so clicking the first prize takes applyReward's branch that asks the user to log in
     * or bind a role.
     */
    private fun onUnbindRole() {
        cachePrizeList?.forEachIndexed { index, dualColumnWelfarePrize ->
            dualColumnWelfarePrize.status =
                if (index == 0) PrizeStatus.AVAILABLE_TODAY else PrizeStatus.NONE
        }
        updatePrizeResult(cachePrizeList)
    }

    private fun onAppInfoFail() {
        show(false)
    }

    /**
     * On success, a missing monthDailyRewardBag hides the card. On failure, the unbound layout is
     * shown when no role is cached; otherwise the card is hidden.
     */
    private fun onAppInfoResult(appInfoProto: GetAppInfoProto?) {
        if (appInfoProto?.result?.isSuccess == true) {
            val monthReward = appInfoProto.monthDailyRewardBag
            if (monthReward == null) {
                show(false)
                return
            }
            show(true)
            val hasApplied = monthReward.applied
            val actual = monthReward.actual
            // Worked example with four prizes and actual = 2. If not applied, the statuses are
            // CLAIMED, CLAIMED, AVAILABLE_TODAY, NONE and highlightIndex is 2. If applied, index 2
            // becomes AVAILABLE_TOMORROW and highlightIndex is 1, so the shown window starts at
            // the prize claimed today. When actual is 0 and applied, coerceAtLeast keeps the index
            // at 0. When actual is past the list end, highlightIndex stays 0.
            var highlightIndex = 0
            // Prizes before `actual` are claimed; the one at `actual` is the next to claim
            cachePrizeList?.forEachIndexed { index, dualColumnWelfarePrize ->
                dualColumnWelfarePrize.status =
                    when {
                        index < actual -> PrizeStatus.CLAIMED
                        index == actual -> {
                            if (hasApplied) {
                                highlightIndex = (index - 1).coerceAtLeast(0)
                                PrizeStatus.AVAILABLE_TOMORROW
                            } else {
                                highlightIndex = index
                                PrizeStatus.AVAILABLE_TODAY
                            }
                        }

                        else -> PrizeStatus.NONE
                    }
            }
            // When there is no prize list, the card is shown but its prizes are left unchanged.
            if (!cachePrizeList.isNullOrEmpty()) {
                updatePrizeResult(cachePrizeList, highlightIndex, monthReward)
            }
        } else {
            if (welfareLogic?.getRoleEntityCache() == null) {
                onUnbindRole()
            } else {
                onAppInfoFail()
            }
        }
    }

    /**
     * The click lambda captures content and monthReward at the time of this call, so a later click
     * uses the app info from the last update rather than the value at click time. startIndex
     * chooses where the shown window of prizes begins.
     */
    private fun updatePrizeResult(
        result: List<DualColumnWelfarePrize>?,
        startIndex: Int = 0,
        monthReward: GiftRewardBag? = null,
    ) {
        cachePrizeList = result
        val content = welfareLogic?.getAppInfoCache()
        updatePrizeList(result?.safeSubList(startIndex, 3)) { prize ->
            when (prize.status) {
                // The toast is handed over as the fallback action; welfareLogic decides whether it
                // runs.
                PrizeStatus.CLAIMED -> checkGoToVideoStream(fallbackAction = {
                    ToastUtil.showToast(mContext, R.string.welfare_already_drawn_tips)
                })

                PrizeStatus.AVAILABLE_TODAY -> {
                    applyReward(content, monthReward)
                }

                // Data is refreshed before the video-stream check so that the next result can move
                // the prize to AVAILABLE_TODAY.
                PrizeStatus.AVAILABLE_TOMORROW -> {
                    welfareLogic?.refresh()
                    checkGoToVideoStream()
                }

                PrizeStatus.NONE -> checkGoToVideoStream()
                else -> Unit
            }
            (prize.ext as? AppConfigEntity)?.apply {
                logClickSingle()
            }
        }
    }

    /**
     * Each prize carries the whole mConfig as ext, because `this` inside run is mConfig. A null
     * config or item list passes null on, which clears cachePrizeList.
     */
    private fun initCmsData(config: AppConfigWrapData?) {
        val prizeList = config?.mConfig?.run {
            itemList?.mapIndexed { index, entity ->
                DualColumnWelfarePrize(
                    entity.icon,
                    entity.name,
                    if (index == 0) PrizeStatus.AVAILABLE_TODAY else PrizeStatus.NONE,
                    this,
                )
            }
        }
        updatePrizeResult(prizeList)
    }

    private fun checkGoToVideoStream(
        videoAction: (() -> Unit)? = null,
        fallbackAction: (() -> Unit)? = null,
    ) {
        // Wrapped so that welfareLogic always receives a callable, even when no videoAction is
        // given.
        val dispatchTouchActionCallback: () -> Unit = {
            videoAction?.invoke()
        }
        welfareLogic?.checkClickAreaAndGoToVideoStream(
            mContext,
            mPageId,
            dispatchTouchActionCallback,
            fallbackAction,
        )
    }

    /**
     * The VIP welfare query runs only after a successful app-info result, and only when there is a
     * VIP info value, a non-blank level, at least one module id, and daily welfare is enabled for
     * the square.
     */
    private fun checkVip() {
        val content = welfareLogic?.getAppInfoCache()
        if (content?.result?.isSuccess == true) {
            val vipInfo = welfareLogic?.getVipInfoWrapperLd()?.value
            if (vipInfo != null) {
                val currentLv = vipInfo.getCurrentLv()
                val moduleId = vipDailyGiftModuleId?.split(Util.d("")) ?: emptyList()
                if (!currentLv.isNullOrBlank() && moduleId.isNotEmpty()) {
                    if (NeteaseVipWelfareManager.welfareDailyEnable(squareId)) {
                        // On success, only entries with rewards are kept. Errors are ignored,
                        // which leaves the previous list in place. The disposable is added to
                        // welfareLogic's disposeList.
                        val disposable = NeteaseVipWelfareManager.query(
                            squareId, vipInfo, false, moduleId, true,
                        )
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({ list ->
                                neteaseVipWelfareDataList = list?.filter { it.rewardList.isNullOrEmpty().not() }
                            }, {})
                        welfareLogic?.disposeList?.add(disposable)
                    }
                }
            }
        }
    }

    /**
     * Malformed JSON is caught and ignored, which leaves all four fields unchanged.
     */
    private fun parseExt(ext: String) {
        try {
            val jsonObject = JSONObject(ext)
            redbookDualGiftBg = jsonObject.optString(Util.d(""))
            redbookGiftTitle = jsonObject.optString(Util.d(""))
            redbookGiftMoreButton = jsonObject.optString(Util.d(""))
            vipDailyGiftModuleId = jsonObject.optString(Util.d(""))
        } catch (ex: Exception) {
        }
    }

    /**
     * With both values present, the video-stream check runs: the first lambda pushes the video
     * parameters and the second claims the reward. Without them, a different square-id check is
     * used, with login or role binding as its action.
     */
    private fun applyReward(
        appInfo: GetAppInfoProto? = null,
        monthReward: GiftRewardBag? = null
    ) {
        if (monthReward != null && appInfo != null) {
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(
                mContext, squareId, mPageId, {
                    VideoParamHelper.pushVideoParam(VideoParamLog().apply {
                        situation = Util.d("")
                        firstVideoEntrance = Util.d("")
                        secondVideoEntrance = Util.d("")
                        dataSource = Util.d("")
                    })
                }, {
                    // The role is checked again at click time, because it may have been unbound
                    // since the list was built.
                    if (welfareLogic?.getRoleEntityCache() == null) {
                        loginOrBindRole(mContext, squareId)
                    } else {
                        val viewedList = neteaseVipWelfareDataList?.filter { it.applied.not() }
                        // The app key, role id and server come from the app info captured when the
                        // list was last updated.
                        welfareLogic?.applyReward(
                            listOf(monthReward), viewedList, appInfo.appKey, appInfo.roleId, appInfo.server,
                            object : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
                                override fun onResult(
                                    ok: Boolean,
                                    data: Triple<String, List<RewardInfo>, List<IReward>>,
                                    type: Int
                                ) {
                                    // The applied result is split into its three parts; the lambda
                                    // passes the IReward list and the current gift config to
                                    // setVipWelfare.
                                    onAppliedReward(data.first, data.second, data.third, appInfo.appKey) {
                                        it.setVipWelfare(
                                            data.third, welfareLogic?.giftConfigLd()?.value as GiftConfig?
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            )
        } else {
            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
                mContext, squareId, mPageId
            ) {
                loginOrBindRole(mContext, squareId)
            }
        }
    }
}
