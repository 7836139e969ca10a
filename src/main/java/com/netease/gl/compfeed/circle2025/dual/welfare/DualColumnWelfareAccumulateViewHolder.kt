/*
 * Renders a feed card showing progress toward long-cycle accumulate reward bags, and lets the user
 * claim a finished one. bindData parses the config ext into the text, color and background fields
 * and records bagId. It then observes the role and app-info LiveData of welfareLogic and at once
 * handles the app-info value already held. onAppInfoResult picks one bag to show and fills the
 * title, prize list and click handler only when that bag is this holder's bagId; otherwise it
 * hides the card. A click either opens the video stream or calls applyReward, and onDestroy
 * removes the two observers that bindData added.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle2025.entity.DualColumnWelfarePrize
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.LargeGiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareExtConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.json.JSONArray
import org.json.JSONObject

/**
 * isOnce is used only in log messages in this class.
 */
class DualColumnWelfareAccumulateViewHolder(
    parent: ViewGroup,
    val glFragment: GLFragment,
    squareId: String?,
    welfareLogic: DualColumnWelfareLogic?,
    var isOnce: Boolean = false,
): DualColumnWelfareCommonViewHolder(parent, glFragment, squareId, welfareLogic) {

    /**
     * The next four fields are written by parseExt and hold whatever the last successful parse
     * left; if parsing throws partway, later fields keep their older values.
     */
    private var redbookGiftBackground: String? = null
    private var redbookRemainText: String? = null
    private var redbookFinishText: String? = null
    private var redbookTextColor: String? = null
    /**
     * Id of the reward bag this card is bound to, taken from mConfig.value in bindData and
     * compared with the chosen bag in onAppInfoResult.
     */
    private var bagId: String? = null
    private var compWelfareExtConfig: CompWelfareExtConfig? = null

    /**
     * Changed only when the ext contains its key, so a value set by an earlier bind persists when
     * the key is absent.
     */
    private var dumpVideoStream: Boolean = false

    /**
     * 监听登录回调
     */
    private val roleObserver: Observer<RoleEntity?> = object : Observer<RoleEntity?> {
        // A null role hides the card; a non-null role does not show it again here, as showing is
        // left to the app-info path.
        override fun onChanged(t: RoleEntity?) {
            if (t == null) {
                show(false)
            }
        }
    }

    /**
     * 监听绑定任务回调
     */
    private val appInfoObserver = object : Observer<GetAppInfoProto?> {
        override fun onChanged(proto: GetAppInfoProto?) {
            onAppInfoResult(proto)
        }
    }

    /**
     * Runs from bindData and on every app-info emission, so it must rebuild the card from scratch
     * each time; a missing or failed proto hides the card.
     */
    private fun onAppInfoResult(proto: GetAppInfoProto?)  {
        val filter = Util.d("")

        if (proto == null || !proto.result.isSuccess) {
            Log.d(filter, Util.d("") + isOnce)
            this.show(false)
            return
        }
        // Only bags whose id matches some accumulate config value are considered; if
        // longCycleRewardBag is null, needShowList stays empty and the card is hidden.
        val longCycleRewardBagMatch = proto.longCycleRewardBag?.filter { reward -> welfareLogic?.accumulateConfigs?.find { it.mConfig?.value == reward.id } != null }
        val needShowList = arrayListOf<GiftRewardBag>()  // 需要展示的卡片
        val notCompleted = Util.d("")
        val completed = Util.d("")
        if(longCycleRewardBagMatch != null) {
            for (item in longCycleRewardBagMatch) {
                // Completed but unclaimed bags take priority over any in-progress bag.
                if (item.taskStatus == completed && !item.applied) {
                    needShowList.add(item)
                }
            }
            // 选剩余进度最少的
            if (needShowList.isEmpty()) {
                // Finds the smallest target minus actual among not-completed bags; e.g. remainders
                // 5, 2, 2 give minRemain 2 and both bags with 2 are added, of any status. With no
                // not-completed bag, minRemain stays Int.MAX_VALUE and normally nothing matches.
                var minRemain = Int.MAX_VALUE
                for (item in longCycleRewardBagMatch) {
                    if (item.taskStatus == notCompleted && (item.target - item.actual < minRemain)) {
                        minRemain = item.target - item.actual
                    }
                }
                for (item in longCycleRewardBagMatch) {
                    if ((item.target - item.actual == minRemain)) {
                        needShowList.add(item)
                    }
                }
            }
        }
        proto.result?.isSuccess
        if (needShowList.isNotEmpty()) {
            // Ties are broken by config order: the first config whose value matches any candidate
            // decides the bag shown.
            val item = welfareLogic?.accumulateConfigs?.firstNotNullOfOrNull { cfg ->
                needShowList.find { it.id == cfg.mConfig?.value }
            }
            // A holder bound to a different bag hides itself, so only the card for the chosen bag
            // stays visible.
            if (item != null && item.id == bagId) {
                Log.d(filter, Util.d("") + isOnce)
                item.taskStatus == notCompleted
                // Re-parses the ext of the chosen bag's config so the texts and color match it; if
                // no config matches, it returns without changing visibility.
                val cfg = welfareLogic?.accumulateConfigs?.find { it.mConfig?.value == bagId }?.mConfig ?: return
                parseExt(cfg.extString)
                // Completed bags show the actual count, others the remainder; e.g. target 7 and
                // actual 4 give 3.
                val value = if (item.taskStatus == completed) {
                    item.actual
                } else item.target - item.actual
                val key = if (item.taskStatus == completed) {
                    redbookFinishText
                } else redbookRemainText

                mBinding.tvTitle.text = formatColored(key, "$value", redbookTextColor ?: Util.d(""))

                // Prize views are cleared before re-adding because this method can run several
                // times for one bind.
                mBinding.llPrizeList.removeAllViews()
                // Tapping a prize delegates to the card's own click listener set below.
                updatePrizeList(cfg.itemList?.map { i -> DualColumnWelfarePrize(i.icon, i.name) }.orEmpty(), {
                    itemView.callOnClick()
                })

                // The listener captures this emission's proto and item; a later emission replaces
                // it with a new one.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ViewClickTracker.trackClick(v)
                        logClickSingle()
                        // The video path is taken only when the config type differs from the
                        // Util.d token, the ext enabled dumpVideoStream and the helper accepts
                        // this squareId; otherwise the reward is claimed.
                        if (!TextUtils.equals(cfg.type, Util.d("")) && dumpVideoStream && VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(this@DualColumnWelfareAccumulateViewHolder.squareId)){
                            VideoParamHelper.pushVideoParam(
                                VideoParamLog().apply {
                                    situation = Util.d("")
                                    dataSource = Util.d("")
                                    firstVideoEntrance = Util.d("")
                                    secondVideoEntrance = Util.d("")
                                }
                            )
                            VideoWelfareEntranceHelper.goToVideoStreamBySquareId(mContext, squareId,null, mPageId)

                        } else {
                            applyReward(proto.appKey, item.id, proto.roleId, proto.server, proto.longCycleRewardBag)
                        }
                    }
                })
            } else {
                this.show(false)
                Log.d(filter, Util.d("") + isOnce)
            }
        } else {
            Log.d(filter, Util.d("") + isOnce)
            this.show(false)
        }

    }

    // 应用奖励
    private fun applyReward(appKey: String?, rewardBagId: String?, roleId: String?, server: String?, longCycleRewardBag: List<GiftRewardBag>?) {
        // If welfareLogic or its applyReward result is null, nothing happens; the result's first
        // value is read as the cd key and the second as the reward list.
        welfareLogic?.applyReward(appKey, rewardBagId, roleId, server)?.let {
            it.subscribe({
                val cdKey = it.first as String?
                val rewardList = it.second as List<RewardInfo>?
                welfareLogic?.refresh()
                // The card is hidden and a dialog shown only for a non-empty reward list;
                // welfareLogic is refreshed either way.
                if (!rewardList.isNullOrEmpty()) {
                    this.show(false)
                    Log.d(Util.d(""), Util.d("") + isOnce)
                    // The normal dialog is shown only when no milestone dialog was shown.
                    if (!checkShowLargeDialog(cdKey, rewardList, appKey, longCycleRewardBag ?: emptyList())) {
                        GiftRewardApplySuccess4ComponentWelfare(
                            mContext,
                            mLifecycleOwner,
                            GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                            "",
                            rewardList,
                            welfareLogic?.getDialogExt(),
                            appKey,
                            cdKey = cdKey,
                            squareId = squareId,
                        ).show()
                    }
                }

            }, { err ->
                ToastUtil.showToast(mContext, Util.d(""))
            })
        }
    }

    /**
     * Returns true after showing the large dialog so applyReward skips the normal one.
     */
    private fun checkShowLargeDialog(cdKey: String?, rewardList: List<RewardInfo>?, appKey: String?, longCycleRewardBag: List<GiftRewardBag>): Boolean {
        val accumulateConfigs = welfareLogic?.accumulateConfigs ?: emptyList()
        val mileStoneTask = getMileStoneTask(longCycleRewardBag, accumulateConfigs)
        if (mileStoneTask != null) {
            LargeGiftRewardApplySuccess4ComponentWelfare(
                mContext,
                mPageId,
                rewardList,
                welfareLogic?.getDialogExt(),
                appKey,
                mileStoneTask,
                cdKey
            ).show()
            return true
        }
        return false
    }

    // 划词
    private fun formatColored(origin: String?, value: String, color: String?): SpannableString {
        if (origin == null) {
            return SpannableString("")
        }
        var textColor = Color.BLACK
        try {
            // An unparsable color raising IllegalArgumentException leaves the text black.
            textColor = color.parseToColor(textColor)
        } catch (e: IllegalArgumentException) {
        }
        val fillStr = origin.replace(Util.d(""), value)
        val span = SpannableString(fillStr)
        val start = fillStr.indexOf(value)
        if (start == -1) {
            return span
        }
        span.setSpan(
            ForegroundColorSpan(textColor),
            start,
            start + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    /**
     * 绑定数据，等到绑定任务回调处理展示
     */
    override fun bindData(data: AppConfigWrapData?) {
        // parseExt runs before setBackground so the background comes from this bind's ext.
        super.bindData(data)
        data?.mConfig?.extString?.let { parseExt(it) }
        bagId = data?.mConfig?.value
        this.setBackground(redbookGiftBackground)
        this.setSubTitle(null)
        welfareLogic?.getRoleLd()?.observe(mLifecycleOwner, roleObserver)
        welfareLogic?.appInfoLd()?.observe(mLifecycleOwner, appInfoObserver)
        // Handles any app-info value already held; observe may also deliver it, so onAppInfoResult
        // can run twice for one bind.
        onAppInfoResult(welfareLogic?.appInfoLd()?.value)
        logExposureSingle(mBindData?.mConfig)
    }

    // 获取里程碑任务
    fun getMileStoneTask(
        longCycleRewardBag: List<GiftRewardBag>,
        accumulateConfigs: List<AppConfigWrapData>
    ): MileStoneTask? {
        // Reads milestone bag ids from a JSON array inside the dialog ext; any parse failure gives
        // null, which rejects every bag below and makes the method return null.
        val milestone = try {
            val milestone = arrayListOf<String>()
            val str = welfareLogic?.getDialogExt() ?: ""
            val jsonObject = JSONObject(str)
            val optString = jsonObject.optString(Util.d(""))
            val jsonArray = JSONArray(optString)
            for (i in 0 until jsonArray.length()) {
                milestone.add(jsonArray.getString(i))
            }
            milestone
        } catch (e: Exception) {
            null
        }
        val notCompleted = Util.d("")
        // Keeps bags that are not completed, have a matching config, are listed as milestones and
        // still have a positive remainder.
        val task = longCycleRewardBag.filter {
            it.taskStatus == notCompleted
        }.filter {
            val itemId = it.id
            accumulateConfigs.find { data -> data.mConfig?.value == itemId } != null
        }.filter {
            milestone?.contains(it.id) == true
        }.filter {
            it.target > it.actual
        }
        val nearestBags = arrayListOf<GiftRewardBag>()
        var minRemain = Int.MAX_VALUE
        // Same nearest-remainder choice as in onAppInfoResult; e.g. remainders 9 and 4 keep only
        // the bag with 4.
        task.forEach {
            if (it.taskStatus == notCompleted && (it.target - it.actual < minRemain)) {
                minRemain = it.target - it.actual
            }
        }
        task.forEach {
            if (it.target - it.actual == minRemain) {
                nearestBags.add(it)
            }
        }
        // Config order breaks ties between equally near bags.
        val item = accumulateConfigs.firstNotNullOfOrNull { cfg ->
            nearestBags.find { it.id == cfg.mConfig?.value }
        }
        if (item == null) {
            return null
        }
        var mileStoneTask: MileStoneTask? = null
        try {
            // 获取轮播列表
            val cfg = accumulateConfigs.find { it.mConfig?.value == item.id }?.mConfig
            val ext = cfg?.extString ?: ""
            // The task is built from the chosen config's ext, and mileRemainDay is its remainder
            // as text; e.g. target 30 and actual 23 give "7".
            mileStoneTask = JsonUtil.fromJson(ext, MileStoneTask::class.java)
            mileStoneTask?.mileRemainDay = (item.target - item.actual).toString()
            // Appends every prize icon of the config to the picture list, if the parsed task has
            // one.
            cfg?.itemList?.forEach {
                mileStoneTask?.milestonePicList?.add(it.icon)
            }
            // Keeps only the first three pictures; any exception while building the task yields
            // null.
            if (mileStoneTask?.milestonePicList?.size ?: 0 > 3) {
                mileStoneTask?.milestonePicList = (mileStoneTask?.milestonePicList ?: arrayListOf()).subList(0, 3)
            }
        }catch (e: Exception) {
            return null
        }
        return mileStoneTask
    }

    private fun parseExt(ext: String) {
        try {
            // Both the typed config and the loose fields come from the same ext; invalid JSON
            // throws here and leaves all fields unchanged.
            val jsonObject = JSONObject(ext)
            compWelfareExtConfig = JsonUtil.fromJson(ext, CompWelfareExtConfig::class.java)
            redbookGiftBackground = jsonObject.optString(Util.d(""))
            redbookRemainText = jsonObject.optString(Util.d(""))
            redbookFinishText = jsonObject.optString(Util.d(""))
            redbookTextColor = jsonObject.optString(Util.d(""))
            if (jsonObject.has(Util.d(""))) {
                dumpVideoStream = jsonObject.optBoolean(Util.d(""))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 销毁，取消监听
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers added in bindData, so no further callbacks reach this holder.
        welfareLogic?.getRoleLd()?.removeObserver(roleObserver)
        welfareLogic?.appInfoLd()?.removeObserver(appInfoObserver)
    }
}
