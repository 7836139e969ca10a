/*
 * Shows an accumulate-style welfare card in a circle feed list and decides from app-info results
 * whether it is visible at all. It is hidden by setting the root height to 0 and shown by setting
 * it to 88dp, rather than by changing visibility. Binding stores this holder's configured bag id
 * and registers observers on WelfareLogic's LiveData. Each app-info result picks one long-cycle
 * reward bag, fills the count, texts, background and reward icons, and wires the claim button.
 * That button either opens a video stream or applies for the reward and then shows a success
 * dialog. Recycling removes every observer the holder registered.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentWelfareAccumulateBinding
import com.netease.gl.compfeed.databinding.ItemBindRoleRewardBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE
import com.netease.gl.compfeed.feed.list.dialog.LargeGiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * isOnceAccumulate only chooses which welfare type key getWelfareType returns; everything else
 * goes to the base holder unchanged.
 */
class ComponentWelfareAccumulateHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    private val isOnceAccumulate: Boolean,
) : ComponentWelfareBaseHolder<HolderComponentWelfareAccumulateBinding>(parent
    , R.layout.holder_component_welfare_accumulate
    , viewModel
    , pageId
    , squareId
    , lifecycleOwner) {

    /**
     * Set from the bound config's value on every bind. onAppInfoResult only shows the card when
     * the chosen config's value equals this id, so two holders bound to different bags never both
     * show the same task.
     */
    private var bagId: String? = null //配置的礼包ID

    /**
     * The style fields below are filled by parseExt on bind, then overwritten by the matched
     * config's ext during onAppInfoResult.
     */
    private var remainText: String? = null //未完成文案
    private var finishText: String? = null    //已完成文案
    private var textColor: String? = null  //天数颜色
    private var getGiftButton: String? = null //领取按钮背景
    private var background: String? = null    //样式背景
    /**
     * Stays null unless the ext JSON contains its key. Only a value of true sends a claim click
     * toward the video stream.
     */
    var dumpVideoStream: Boolean? = null

    /**
     * LOADING hides rlMain with INVISIBLE and shows the vFramework placeholder, so the card keeps
     * its size while loading. Any other state except NONE_CONFIG reverses the two views, and
     * NONE_CONFIG collapses the whole card.
     */
    private val loadingObserver = Observer<LoadingState> {
        if (it == LoadingState.NONE_CONFIG) {
            //如果当前状态是配置获取失败，则隐藏该类型组件
            show(false)
        } else {
            binding.rlMain.visibility = if (it == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            binding.vFramework.visibility = if (it == LoadingState.LOADING) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Registered only while the shown task is ongoing. It is removed at the start of each bind,
     * each app-info result and recycle, so a finished task is not re-expanded by a stale observer.
     */
    private val expandObserver = Observer<Boolean> {
        show(it)
    }

    /**
     * Only collapses on a null role. A non-null role does not re-show the card; that is left to
     * the app-info path.
     */
    private val roleObserver = Observer<RoleEntity> {
        if (it == null) {
            //角色信息异常，隐藏该组件
            show(false)
        }
    }

    /**
     * checkConsume is true only for a successful result, so a failed call never marks the
     * component as consumed.
     */
    private val appInfoObserver = Observer<GetAppInfoProto> {
        onAppInfoResult(it, it?.result?.isSuccess == true)
    }


    /**
     * If ext is not valid JSON, the JSONObject constructor throws before any field is assigned, so
     * the values from the previous parse are kept.
     */
    private fun parseExt(ext: String) {
        try {
            val jsonObject = JSONObject(ext)
            remainText = jsonObject.optString(Util.d(""))
            finishText = jsonObject.optString(Util.d(""))
            textColor = jsonObject.optString(Util.d(""))
            getGiftButton = jsonObject.optString(Util.d(""))
            background = jsonObject.optString(Util.d(""))
            val videoKey = Util.d("")
            // Assigned only when the key exists, so an ext without it leaves the earlier
            // dumpVideoStream value in place.
            if (jsonObject.has(videoKey)) {
                dumpVideoStream = jsonObject.optBoolean(videoKey)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Editing layoutParams.height in place does not trigger a relayout by itself, which is why
     * requestLayout follows.
     */
    private fun show(boolean: Boolean) {
        binding.root.layoutParams.height = if (boolean) {
            DisplayUtil.dip2px(context, 88f)
        } else {
            0
        }
        binding.root.requestLayout()
    }

    /**
     * Decides visibility and content from one app-info result. The early returns run in order:
     * failed result, pending weekly bag, pending monthly bag, then the long-cycle bag selection.
     */
    private fun onAppInfoResult(appInfo: GetAppInfoProto?, checkConsume: Boolean = false) {
        (logic as WelfareLogic).expandLd().removeObserver(expandObserver)
        // Any failed or missing result collapses the card without notifying consumption.
        if (appInfo == null || !appInfo.result.isSuccess) {
            show(false)
            return
        }
        // When the view model holds a component of the type given by this key, weekly bags exist
        // and today is not yet applied, this card steps aside.
        if (viewModel.findByType(Util.d("")) != null && appInfo.weekRewardBagList != null && !appInfo.todayApplied) {
            show(false)
            return
        }
        // The same rule applies for the monthly daily bag: while it is unapplied and that
        // component exists, this card collapses.
        if (viewModel.findByType(Util.d("")) != null && appInfo.monthDailyRewardBag != null) {
            appInfo.monthDailyRewardBag?.let { list ->
                if (!list.applied) {
                    show(false)
                    return
                }
            }
        }
        // Only long-cycle bags whose id equals the value of some accumulate config are considered.
        // A null bag list leaves list null and ends in the empty-target branch.
        appInfo.longCycleRewardBag?.filter { view ->
            viewModel.accumulateConfigs.any {
                it.config?.value == view.id
            }
        }.let { list ->
            val target = ArrayList<GiftRewardBag>()
            val state_onGoing = Util.d("")
            val state_finish = Util.d("")

            // Finished but unapplied bags win first. Otherwise the ongoing bag with the fewest
            // remaining steps is picked. Example: A ongoing 10/7 leaves 3 and B ongoing 5/3 leaves
            // 2, so minCount is 2 and B is added.
            if (!list.isNullOrEmpty()) {
                list.forEach { giftRewardBag ->
                    if (giftRewardBag.taskStatus == state_finish && !giftRewardBag.applied) {
                        target.add(giftRewardBag)
                    }
                }
                if (target.isEmpty()) {
                    //说明都进行时，找到需要次数最少的
                    var minCount = Int.MAX_VALUE
                    list.forEach { giftRewardBag ->
                        //仅在进行时里面找
                        if (giftRewardBag.taskStatus == state_onGoing && giftRewardBag.target - giftRewardBag.actual < minCount) {
                            //进行中状态找到最小次数
                            minCount = giftRewardBag.target - giftRewardBag.actual
                        }
                    }
                    // This second pass compares only remaining count, not status. If no bag is
                    // ongoing, minCount stays Int.MAX_VALUE and nothing matches unless a bag's
                    // remaining count equals it.
                    list.forEach { giftRewardBag ->
                        //将最小次数的加入展示项
                        if (giftRewardBag.target - giftRewardBag.actual == minCount) {
                            target.add(giftRewardBag)
                        }
                    }
                }
            }
            // An empty target means no task is left to show. Consumption is reported only when the
            // result came from a successful app-info call.
            if (target.isEmpty()) {
                //1.任务全部结束
                show(false)
                if (checkConsume) {
                    notifyComponentConsumed()
                }
                return
            } else {
                //2.任务进行中
                //仅判断第一个配置，如果配置的礼包ID在任务中存在，则显示任务组件,否则不显示任务组件
                val config = viewModel.accumulateConfigs.firstOrNull { item ->
                    target.any {
                        it.id == item.config?.value
                    }
                }
                //找到组件配置礼包ID在当前任务中存在
                if (config == null || config.config?.value != bagId) {
                    show(false)
                    if (checkConsume) {
                        notifyComponentConsumed()
                    }
                    return
                }
                val targetItem = target.firstOrNull {
                    it.id == config.config?.value
                }
                if (targetItem != null) {
                    // The card is shown before its content is filled. The expand observer is
                    // attached only when the task is ongoing, so expansion can still collapse it
                    // afterwards.
                    show(true)

                    //任务进行中时，监听展开状态
                    if (targetItem.taskStatus == state_onGoing) {
                        (logic as WelfareLogic).expandLd().observe(lifecycleOwner, expandObserver)
                    }
                    val c = config.config
                    if (c != null) {
                        // This re-parses with the matched config's ext, replacing the texts,
                        // colors and images set during bind.
                        parseExt(c.extString)
                        //加载背景
                        GLImageLoader.build(context).displayImage(background)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.component_welfare_accumulate_holder_bg_default)
                            .into(binding.ivBackground)
                        //加载领取按钮背景
                        GLImageLoader.build(context).displayImage(getGiftButton)
                            .setPlaceHolder(R.drawable.bg_transparent)
                            .setErrorPlaceHolder(R.drawable.btn_get_accumulate_reward_bg)
                            .into(binding.ivGetIt)

                        // Finished tasks show the achieved count; ongoing ones show what is left.
                        // Example: target 7 and actual 4 ongoing shows 3; a finished task with
                        // actual 7 shows 7.
                        val finishCount = if (targetItem.taskStatus == state_finish) {
                            targetItem.actual
                        } else {
                            targetItem.target - targetItem.actual
                        }
                        binding.tvTipsDay.text = "$finishCount"

                        // parseToColor receives the default color as fallback, and the catch
                        // applies the same default if parsing throws.
                        try {
                            binding.tvTipsDay.setTextColor(textColor.parseToColor(ContextCompat.getColor(context, R.color.color_FFE4B2)))
                        } catch (e: Exception) {
                            binding.tvTipsDay.setTextColor(ContextCompat.getColor(context, R.color.color_FFE4B2))
                        }

                        (if (targetItem.taskStatus == state_finish) {
                            finishText
                        } else {
                            remainText
                        })?.let {
                            // The text must split into exactly two parts, placed before and after
                            // the count. Any other split leaves both labels unchanged.
                            val split = it.split(Util.d(""))
                            if (split.size == 2) {
                                binding.tvTipsPre.text = split[0]
                                binding.tvTipsSuf.text = split[1]
                            }
                        }

                        // Clearing first keeps icons from accumulating when the same holder
                        // receives several app-info results.
                        binding.llRewardList.removeAllViews()
                        c.itemList?.forEach {
                            val itemView = DataBindingUtil.inflate<ItemBindRoleRewardBinding>(LayoutInflater.from(context), R.layout.item_bind_role_reward, null, false)
                            val size = DisplayUtil.dip2px(context, 34f)
                            val layoutParams: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(size, size)
                            // Icons are 34dp squares, and only the second and later icons get an
                            // 8dp start margin, so the first sits flush.
                            if (binding.llRewardList.childCount > 0) {
                                layoutParams.marginStart = DisplayUtil.dip2px(context, 8f)
                            }
                            binding.llRewardList.addView(itemView.root, layoutParams) // 添加布局
                            GLImageLoader.build(context)
                                .displayImage(it.icon)
                                .into(itemView.ivIcon)
                        }

                        // The claim button appears only for a finished, unapplied task. INVISIBLE
                        // keeps its space so the layout does not shift.
                        binding.ivGetIt.visibility = if (targetItem.taskStatus == state_finish && !targetItem.applied) View.VISIBLE else View.INVISIBLE
                        binding.ivGetIt.setOnClickListener {
                            // The video path needs all three checks: a config type other than this
                            // key, dumpVideoStream set to true, and the square check passing.
                            // Params are pushed before navigating; in every other case the reward
                            // is applied. Both paths log the click with the bound config.
                            if (!TextUtils.equals(c.type, Util.d("")) && dumpVideoStream == true && VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
                                val params = VideoParamLog()
                                params.situation = Util.d("")
                                params.firstVideoEntrance = Util.d("")
                                params.secondVideoEntrance = Util.d("")
                                params.dataSource = Util.d("")
                                VideoParamHelper.pushVideoParam(params)

                                VideoWelfareEntranceHelper.goToVideoStreamBySquareId(context, squareId, null, pageId)
                            } else {
                                applyReward(appInfo.appKey, targetItem.id, appInfo.roleId, appInfo.server, appInfo.longCycleRewardBag)
                            }

                            logClickSingle(mBindData?.config)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns one of two type keys depending on isOnceAccumulate.
     */
    override fun getWelfareType() = if (isOnceAccumulate) {
        Util.d("")
    } else {
        Util.d("")
    }

    override fun onFindViews() {
        // Starts collapsed, so nothing shows until an app-info result selects this holder's bag.
        show(false)
    }

    /**
     * bagId is set before observing because LiveData delivers its current value when an active
     * owner observes, which can run onAppInfoResult at once. Re-observing with the same owner is
     * ignored by LiveData, so repeated binds do not stack observers.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        (logic as WelfareLogic).expandLd().removeObserver(expandObserver)
        data?.config?.extString?.let { parseExt(it) }
        bagId = data?.config?.value
        (logic as WelfareLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        (logic as WelfareLogic).roleEntityLd().observe(lifecycleOwner, roleObserver)
        (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)

    }

    /**
     * Exposure is skipped for a null config or when no page id is found. Any exception while
     * building or sending the log is printed and swallowed.
     */
    override fun logExposure(config: AppConfigEntity?) {
        val blockName = Util.d("")
        if (config == null) return
        try {
            PageUtils.findPageId(fragment)?.let { pageId ->
                getBlockPromoteInfo(config).also {
                    it.name = Util.d("")
                    it.type = Util.d("")
                    it.singleId = config.id
                    it.singleName = blockName
                    it.singleType = blockName
                    it.singleValue = config.value
                    it.singleStatus = Util.d("")
                    CardLogger.exposure_promote_card_single(it, false, pageId, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike exposure, the click log uses getBlockPromoteInfo without the config and sets no
     * singleStatus.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        config?.apply {
            PageUtils.findPageId(fragment)?.also { pageId ->
                getBlockPromoteInfo()?.also {
                    val blockName = Util.d("")
                    it.name = Util.d("")
                    it.type = Util.d("")
                    it.singleId = id
                    it.singleName = blockName
                    it.singleType = blockName
                    it.singleValue = value
                    CardLogger.clk_promote_card_single(it, false, pageId)
                }
            }
        }
    }

    /**
     * All four observers are detached so a recycled holder no longer reacts to this logic's
     * LiveData.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        (logic as WelfareLogic).expandLd().removeObserver(expandObserver)
        (logic as WelfareLogic).loadingStateLd().removeObserver(loadingObserver)
        (logic as WelfareLogic).roleEntityLd().removeObserver(roleObserver)
        (logic as WelfareLogic).appInfoLd().removeObserver(appInfoObserver)

    }

    /**
     * On success the logic is refreshed first. Only a non-empty reward list in the pair's second
     * value collapses the card, reports consumption and opens a dialog; the pair's first value is
     * passed on as the bag id. Errors only show a toast.
     */
    internal fun applyReward(appKey: String?, rewardBagId: String?, roleId: String?, serverId: String?, longCycleRewardBag: List<GiftRewardBag>?) {
        //申请领取
        (logic as WelfareLogic).run {
            applyReward(appKey, rewardBagId, roleId, serverId)?.subscribe({ cdKey ->
                refresh()
                cdKey.second?.let { list ->
                    if (list.isNotEmpty()) {
                        show(false)
                        notifyComponentConsumed()
                        if (checkShowLargeDialog(cdKey.first, list, appKey, longCycleRewardBag ?: listOf())) {
                            return@subscribe
                        }
                        GiftRewardApplySuccess4ComponentWelfare(
                            context
                            , lifecycleOwner
                            , TYPE.NORMAL
                            , pageId
                            , list
                            , dialogExt
                            , appKey
                            , rewardBagId = cdKey.first
                            , squareId = squareId)
                            .show()
                    }
                }
            }, {
                ToastUtil.showToast(context, Util.d(""))
            })
        }
    }

    /**
     * Returns true when a milestone task exists and the large dialog was shown, which tells
     * applyReward to skip the normal dialog.
     */
    private fun checkShowLargeDialog(cdKey: String, rewardList: List<RewardInfo>, appKey: String?, longCycleRewardBag: List<GiftRewardBag>?): Boolean {
        //获取里程碑任务，存在时展示大礼包领取成功弹窗
        val target = (logic as WelfareLogic).getMileStoneTask(longCycleRewardBag, viewModel.accumulateConfigs)
        if (target != null) {
            LargeGiftRewardApplySuccess4ComponentWelfare(context, pageId, rewardList, (logic as WelfareLogic).dialogExt, appKey, target, cdKey).show()
            return true
        }
        return false
    }
}
