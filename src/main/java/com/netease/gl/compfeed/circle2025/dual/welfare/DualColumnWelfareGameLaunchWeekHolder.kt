/*
 * Shows a week-long launch welfare strip of prize cards, driven by CMS config and by live app,
 * role and VIP data from welfareLogic. bindData reads the ext JSON and builds the initial prize
 * list from the config items. It then replays the cached app info and subscribes the three
 * observers. onAppInfoResult maps each day's applied log onto the statuses in cachePrizeList and
 * pushes a window of it starting at a chosen index. Card clicks branch on status into claiming,
 * toasts or video stream entry, and onDestroy removes the observers that bindData adds.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.circle2025.entity.PrizeStatus
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * 开服周双栏福利组件
 */
class DualColumnWelfareGameLaunchWeekHolder(
    parent: ViewGroup,
    glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?
) : DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * A null role resets the cards to the unbound layout; in either case the VIP daily data is
     * checked again.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) {
            onUnbindRole()
        }
        checkVipWelfareData()
    }
    private val appInfoObserver = Observer<GetAppInfoProto?> {
        onAppInfoResult(it)
    }
    private val vipInfoObserver = Observer<NeteaseVipInfoWrapper?> {
        checkVipWelfareData()
    }

    /**
     * Its moduleIds are passed to the VIP daily welfare check.
     */
    private var compWelfareExtConfig: CompWelfareExtConfig? = null
    /**
     * These four strings come from the ext JSON; optString yields an empty string for a missing
     * key.
     */
    private var redbookDualGiftBg: String? = null
    private var redbookGiftMoreButton: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftTitle: String? = null
    /**
     * The prize objects are shared with the displayed window, so later status writes mutate them
     * in place.
     */
    private var cachePrizeList: List<DualColumnWelfarePrize>? = null // 用于从服务接口返回时更新领取信息

    /**
     * Exposes the constructor's fragment as a public property.
     */
    val glFragment = glFragment

    /**
     * parseExt must run before the title, subtitle and background setters, which read its fields.
     * initCmsData must run before onAppInfoResult, which only rewrites statuses in cachePrizeList.
     */
    override fun bindData(data: AppConfigWrapData?) {
        super.bindData(data)
        welfareLogic?.appInfoLd()?.observe(mLifecycleOwner, appInfoObserver)
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.observe(mLifecycleOwner, vipInfoObserver)
        // With no extString the text fields keep whatever an earlier bind set.
        data?.mConfig?.extString?.let { parseExt(it) }
        setTitle(redbookGiftTitle)
        // The "more" link enters the video stream with a pushed log param, then logs the click
        // whether or not entry happened.
        setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton) {
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(mContext, squareId, mPageId,
                {
                    VideoParamHelper.pushVideoParam(VideoParamLog().apply {
                        situation = Util.d("")
                        firstVideoEntrance = Util.d("")
                        secondVideoEntrance = Util.d("")
                        dataSource = Util.d("")
                    })
                }, {}
            )
            logClickMore()
        }
        setBackground(redbookDualGiftBg)
        initCmsData(data)
        onAppInfoResult(welfareLogic?.getAppInfoCache()) //通过缓存手动调onAppInfoResult获得福利状态初值
        // Taps on the card outside the prize items go through the click-area check before entering
        // the stream.
        mBinding.root.setOnClickListener {
            checkGoToVideoStream()
        }
    }

    private fun initCmsData(data: AppConfigWrapData?) {
        // Each config item becomes a prize, and only index 0 is AVAILABLE_TODAY; three items give
        // [AVAILABLE_TODAY, NONE, NONE]. A null itemList leaves cachePrizeList null.
        updatePrizeResult(data?.mConfig?.itemList?.mapIndexed { index, entity ->
            DualColumnWelfarePrize(
                entity.icon,
                entity.name,
                when (index) {
                    0 -> PrizeStatus.AVAILABLE_TODAY
                    else -> PrizeStatus.NONE
                },
                data.mConfig
            )
        })
    }

    /**
     *  领取今日奖励；无应用信息时引导登录或绑定角色
     */
    private fun applyReward(it: GetAppInfoProto?) {
        // With no app info, the holder tries the stream first and falls back to login or role
        // binding when it cannot go.
        if (it == null) {
            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(mContext, squareId, mPageId, onNoGo = {
                loginOrBindRole(mContext, squareId)
            })
        } else {
            VideoWelfareEntranceHelper.checkGoToVideoStreamWithVideoParamBySquareId(mContext, squareId, mPageId, {
                VideoParamHelper.pushVideoParam(VideoParamLog().apply {
                    situation = Util.d("")
                    firstVideoEntrance = Util.d("")
                    secondVideoEntrance = Util.d("")
                    dataSource = Util.d("")
                })
            }, {
                // If today is applied and the task is done, the fallback does nothing.
                if (it.todayApplied) {
                    if (!it.todayCompletedTask) {
                        // 领取了但没完成，弹Toast提示换角色
                        ToastUtil.showToast(mContext, R.string.welfare_change_role)
                    }
                } else {
                    // 领取：带上尚未领取且有奖励的VIP福利
                    val vipAvailableAppliedDatas: MutableList<NeteaseVipWelfareData>? = welfareLogic?.vipWelfareDailyDataWrapperLd()?.value?.first?.filterTo(ArrayList<NeteaseVipWelfareData>()) { !it.applied && !it.rewardList.isNullOrEmpty() }
                    welfareLogic?.applyReward(
                        it.weekRewardBagList,
                        vipAvailableAppliedDatas,
                        it.appKey,
                        it.roleId,
                        it.server,
                        object : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
                            override fun onResult(
                                success: Boolean,
                                triple: Triple<String, List<RewardInfo>, List<IReward>>?,
                                code: Int
                            ) {
                                // The result is forwarded whatever the success flag is; a null
                                // triple passes nulls through.
                                onAppliedReward(triple?.first, triple?.second, triple?.third, it.appKey)
                            }
                        }
                    )
                }
            })
        }
    }

    private fun checkGoToVideoStream(
        action: (() -> Unit)? = null,
        secondAction: (() -> Unit)? = null
    ) {
        // action runs through the first callback, so a toast shows only on the path welfareLogic
        // takes for it.
        welfareLogic?.checkClickAreaAndGoToVideoStream(mContext, mPageId, {
            action?.invoke()
        }, secondAction)
    }

    private fun checkVipWelfareData() {
        // Nothing is checked until the VIP wrapper LiveData holds a value.
        welfareLogic?.getVipInfoWrapperLd()?.value?.let { wrapper ->
            welfareLogic?.checkVipWelfareDailyData(squareId, wrapper, compWelfareExtConfig?.moduleIds)
        }
    }

    private fun onAppInfoFail() {
        show(false)
    }

    private fun onAppInfoResult(data: GetAppInfoProto?) {
        // A failed or missing response with no cached role falls back to the unbound layout; with
        // a role, the whole card is hidden.
        if (data == null || !data.result.isSuccess) {
            // 请求失败：未绑定角色按未绑定展示，否则隐藏
            if (welfareLogic?.getRoleEntityCache() == null) {
                onUnbindRole()
            } else {
                onAppInfoFail()
            }
            return
        }
        // The card is also hidden when either list is empty, since statuses cannot be mapped.
        if (data.weekRewardBagList.isNullOrEmpty() || data.weekAppliedLogList.isNullOrEmpty()) {
            show(false)
            return
        }

        show(true)

        // nextIndex becomes the start of the shown window, and availableTodayIndex marks today's
        // slot (-1 while none is found).
        var nextIndex = 0
        var availableTodayIndex = -1
        data.weekAppliedLogList?.let { weekAppliedLogList ->
            cachePrizeList?.forEachIndexed { index, prize ->
                when (weekAppliedLogList.getOrNull(index)) {
                    // Only the first log entry matching this key becomes today's slot, and later
                    // matches get NONE. If it is at index 2 and today is applied and completed, it
                    // gets NONE and nextIndex is 1, so the window keeps the previous day in view.
                    Util.d("") -> {
                        if (availableTodayIndex == -1) {
                            prize.status = if (data.todayApplied && data.todayCompletedTask) {
                                PrizeStatus.NONE
                            } else {
                                PrizeStatus.AVAILABLE_TODAY
                            }
                            availableTodayIndex = index
                            nextIndex = if (data.todayApplied && data.todayCompletedTask) {
                                (index-1).coerceAtLeast(0)
                            } else {
                                index
                            }
                        } else {
                            prize.status = PrizeStatus.NONE
                        }
                    }
                    // Entries past the end of the log list are null and fall to NONE.
                    Util.d("") -> prize.status = PrizeStatus.CLAIMED
                    Util.d("") -> prize.status = PrizeStatus.EXPIRED
                    else -> prize.status = PrizeStatus.NONE
                }
                // 领取了今日，判定剩余天数是否有明天
                if (availableTodayIndex != -1 && index == availableTodayIndex && data.todayApplied && data.weekRemainDay != 0) {
                    prize.status = PrizeStatus.AVAILABLE_TOMORROW
                }
            }
        }
        // updatePrizeResult reassigns cachePrizeList to the same list and shifts the window.
        updatePrizeResult(cachePrizeList, nextIndex)
    }

    private fun onUnbindRole() {
        // This matches the initCmsData layout but reuses the existing prize objects, and the
        // window restarts at 0.
        cachePrizeList?.forEachIndexed { index, prize ->
            prize.status = if(index == 0) {
                PrizeStatus.AVAILABLE_TODAY
            } else {
                PrizeStatus.NONE
            }
        }
        updatePrizeResult(cachePrizeList)
    }

    private fun parseExt(ext: String) {
        // The JSON is parsed twice, once into the config object and once for the four text keys.
        // An exception skips the remaining assignments, and the earlier values stay in place.
        try {
            val json = JSONObject(ext)
            compWelfareExtConfig = JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
            redbookDualGiftBg = json.optString(Util.d(""))
            redbookGiftMoreButton = json.optString(Util.d(""))
            redbookGiftMoreTitle = json.optString(Util.d(""))
            redbookGiftTitle = json.optString(Util.d(""))
        } catch (e: Exception) {}
    }

    private fun updatePrizeResult(result: List<DualColumnWelfarePrize>?, startPos: Int = 0) {
        // The full list is stored and only the slice from startPos is shown.
        cachePrizeList = result
        // 全量数据存起来
        val appInfoCache = welfareLogic?.getAppInfoCache()
        updatePrizeList(result?.safeSubList(startPos, 3)
        ) {
            when (it.status) {
                PrizeStatus.CLAIMED -> {
                    checkGoToVideoStream{
                        ToastUtil.showToast(mContext, R.string.welfare_already_drawn_tips)
                    }
                }
                PrizeStatus.EXPIRED -> {
                    checkGoToVideoStream{
                        ToastUtil.showToast(mContext, R.string.welfare_expired_tips)
                    }
                }
                PrizeStatus.AVAILABLE_TODAY -> {
                    applyReward(appInfoCache)
                }
                PrizeStatus.AVAILABLE_TOMORROW -> {
                    checkGoToVideoStream()
                }
                PrizeStatus.NONE -> {
                    checkGoToVideoStream()
                }
            }
            // initCmsData sets ext to the config entity, so clicks on CMS-built prizes are logged.
            if (it.ext is AppConfigEntity) {
                logClickSingle()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These removals pair with the observe calls in bindData.
        welfareLogic?.appInfoLd()?.removeObserver(appInfoObserver)
        welfareLogic?.getRoleLd()?.removeObserver(roleObserver)
        welfareLogic?.getVipInfoWrapperLd()?.removeObserver(vipInfoObserver)
    }
}
