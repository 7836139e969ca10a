/*
 * Shows a check-in card of daily reward cells in a circle component feed and keeps it in step with
 * the check-in task state held by PointMallLogic. onBindViewHolder inflates one cell per
 * configured item and tags each cell with its config entity. onFindViews hooks observers to the
 * logic's LiveData. When task info arrives, each cell's tag value is matched to a task asId, and
 * the cell is styled as collected, claimable or locked; cells with no match are removed, and the
 * card collapses once none are left. Refresh events, auth changes and a return to the foreground
 * on a new weekday all call logic.refreshCheckTaskInfo.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import io.reactivex.Observable

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemDayRewardPointBinding
import com.netease.gl.compfeed.databinding.ItemSquarePointMallCheckInBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentPointMall
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.PointMallRefreshCheckInTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshActEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.PointMallLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.proto.act.immerse.GetActTaskInfoProto
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * A feed holder whose logic object is PointMallLogic and whose layout is bound through
 * ItemSquarePointMallCheckInBinding.
 */
class ComponentPointMallCheckInHolder(
    parent: ViewGroup?, viewModel: CircleComponentViewModel,
    pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner
) : AbsComponentVH<PointMallLogic, ItemSquarePointMallCheckInBinding>(
    parent, R.layout.item_square_point_mall_check_in, viewModel, pageId, squareId, lifecycleOwner
) {
    /**
     * Block-level config of the bound entity; click logging reuses it as the parent config of each
     * cell.
     */
    var config: AppConfigEntity? = null
    /**
     * Holds the delayed refresh subscription made for PointMallRefreshCheckInTaskEvent so
     * onDestroy can dispose it.
     */
    private var intervalDisposable: Disposable? = null

    /**
     * Calendar.DAY_OF_WEEK (1..7) at the last task-info delivery; -1 means no task info has
     * arrived yet, so foreground events skip refreshing until the first load.
     */
    private var dayOfGetAppInfo: Int = -1

    /**
     * NONE_CONFIG and ERROR do not show an error view; they collapse the whole card to zero height
     * through show(false).
     */
    private val loadingObserver = Observer<LoadingState?> {
        when(it) {
            LoadingState.SUCCESS -> {
                binding.layoutContent.visibility = View.VISIBLE
                binding.layoutLoading.visibility = View.GONE
            }
            LoadingState.NONE_CONFIG, LoadingState.ERROR -> {
                show(false)
            }
            LoadingState.LOADING -> {
                binding.layoutContent.visibility = View.GONE
                binding.layoutLoading.visibility = View.VISIBLE
            }
            null -> {}
        }
    }
    /**
     * Reacts to events from logic.refreshLd(), each of which can lead to a task-info refresh.
     */
    private val foregroundObserver = Observer<CircleEvent> {
        if (it is PointMallRefreshCheckInTaskEvent) {
            // refresh the check-in task info one second later
            intervalDisposable =
                Observable.just(true).delay(1, TimeUnit.SECONDS).subscribe { b ->
                    logic.refreshCheckTaskInfo()
                }
        } else if (it is OnForegroundCircleEvent) {
            // Only the weekday number is compared: task info loaded on day 2 and a foreground
            // event on day 3 refreshes, while the same value skips.
            if(dayOfGetAppInfo != -1 && dayOfGetAppInfo!= Calendar.getInstance()[Calendar.DAY_OF_WEEK]){
                logic.refreshCheckTaskInfo()
            }
        } else if (it is RefreshActEvent) {
            // Ignores events for other acts; only the act currently held in actIdLd counts.
            if (TextUtils.equals(it.act, logic.actIdLd().value)) {
                // Refreshes when the event names no asIds, or when none of them are check-in task
                // ids, e.g. asIdList [a, b] with check-in ids [c] refreshes, but [c] does not.
                val asIdList = it.asIdList
                //签到任务不刷新
                if (asIdList.isNullOrEmpty() || asIdList.intersect(logic.checkInTaskIds.toSet()).isEmpty()) {
                    logic.refreshCheckTaskInfo()
                }
            }
        }
    }
    /**
     * Every new act id triggers a fresh load of its check-in task info.
     */
    private val actIdObserver = Observer<String?> {
        logic.getCheckInTaskInfo(it)
    }
    /**
     * Fills the day counter and restyles every reward cell from the latest task list.
     */
    private val taskInfoObserver = Observer<GetActTaskInfoProto?> {
        // Saves the weekday of this load for the foreground check in foregroundObserver.
        dayOfGetAppInfo = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        var flag = false
        // The counter shows completedDays of the first unfinished task; flag records whether such
        // a task was found.
        it?.actCommonInfoResult?.taskList?.firstOrNull { task ->
            task!=null &&!task.completed
        }?.let {
            flag=true
            binding.tvDay.text = it.completedDays.toString()
        }
        // If every task is finished or the list is null, falls back to the first non-null
        // completedDays, else to the Util.d text.
        if(!flag){
            binding.tvDay.text=it?.actCommonInfoResult?.taskList?.mapNotNull {
                    task -> task?.completedDays
            }?.firstOrNull()?.toString()?:Util.d("")
        }
        // Cells are only added in onBindViewHolder, so task info arriving before bind styles
        // nothing.
        if (binding.llDayRewardList.childCount == 0) {
            return@Observer
        }
        // Walks backwards so that removeView does not shift the indices of cells not yet visited.
        for (i in binding.llDayRewardList.childCount - 1 downTo 0) {
            val subView = binding.llDayRewardList.getChildAt(i)
            // The tag was set in onBindViewHolder to the item's AppConfigEntity.
            val subConfigEntity = subView?.tag as? AppConfigEntity
            val taskList = it?.actCommonInfoResult?.taskList
            val currentAppConfigItemInfo: ActTaskInfo? = if (taskList != null) {
                // A cell matches the first task whose non-blank asId equals the cell config's
                // value.
                taskList.firstOrNull { info ->
                    info?.asId?.isNotBlank() == true && TextUtils.equals(subConfigEntity?.value, info?.asId)
                }
            } else {
                null
            }
            if (currentAppConfigItemInfo != null) {
                val rlContainer = subView?.findViewById<RelativeLayout>(R.id.rl_reward_icon_container)
                val vBg = subView?.findViewById<ImageView>(R.id.iv_bg)
                val vCover = subView?.findViewById<View>(R.id.v_cover)
                val tvDay = subView?.findViewById<TextView>(R.id.tv_day)
                val ivLock = subView?.findViewById<ImageView>(R.id.iv_lock)
                val ivIcon = subView?.findViewById<ImageView>(R.id.iv_icon)
                val ivDayShadow = subView?.findViewById<ImageView>(R.id.iv_day_shadow)
                // Replaces the placeholder shadow set at bind with the item's name and icon.
                if (subConfigEntity != null) {
                    ivDayShadow?.visibility = View.GONE
                    tvDay?.visibility = View.VISIBLE
                    tvDay?.text = subConfigEntity.name
                    GLImageLoader.build(ivIcon).displayImage(subConfigEntity.icon)
                        .setPlaceHolder(null).into(ivIcon)
                }
                // State precedence is alreadyGot, then completed, then locked; a collected reward
                // uses a 48dp background, a cover drawable and no click action.
                if (currentAppConfigItemInfo.alreadyGot) {
                    tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_40))
                    rlContainer?.background = null
                    vBg?.layoutParams?.width = DisplayUtil.dip2px(context, 48f)
                    vBg?.layoutParams?.height = DisplayUtil.dip2px(context, 48f)
                    vBg?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.sh_day_reward_point_mall_bg
                        )
                    )
                    vCover?.background = ContextCompat.getDrawable(context, R.drawable.ic_drawn_cover)
                    ivLock?.visibility = View.GONE
                    rlContainer?.setOnClickListener(null)
                } else if (currentAppConfigItemInfo.completed) {
                    tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_80))
                    rlContainer?.background = null
                    vBg?.layoutParams?.width = DisplayUtil.dip2px(context, 64f)
                    vBg?.layoutParams?.height = DisplayUtil.dip2px(context, 64f)
                    // A claimable reward gets a larger 64dp background loaded from the ext
                    // giftReadyBackGround, with sh_day_reward_bg as the placeholder.
                    GLImageLoader.build(context).displayImage(logic.getPointMallExt()?.giftReadyBackGround).setPlaceHolder(R.drawable.sh_day_reward_bg).into(vBg)
                    vCover?.background = null
                    ivLock?.visibility = View.GONE
                    // Claiming counts as success only with a non-null proto, a successful result
                    // and a non-empty prize list; then tasks and balance are refreshed and the
                    // reward dialog opens.
                    rlContainer?.setOnClickListener {
                        logic.applyTaskPrize(logic.actIdLd().value, currentAppConfigItemInfo.asId) { proto ->
                            if (proto != null && proto.result?.isSuccess == true && !proto.prizeInfoList.isNullOrEmpty()) {
                                logic.refreshCheckTaskInfo()
                                logic.refreshCurrencyBalance()
                                GiftRewardApplySuccess4ComponentPointMall(
                                    context,
                                    pageId,
                                    proto.prizeInfoList,
                                    currentAppConfigItemInfo.completedText,
                                    logic.getPointMallExt(),
                                    logic.pointMallUrl
                                ).show()
                            } else {
                                // On failure the server message is toasted, or the Util.d text
                                // when the message is blank.
                                val message = proto?.result?.message
                                ToastUtil.showToast(context, if (message.isNullOrBlank()) Util.d("") else message)
                            }
                            // The click is logged inside the callback, so it is recorded after
                            // either outcome.
                            logClickSingle(config, subView.tag as? AppConfigEntity)
                        }
                    }
                } else {
                    // A locked reward shows the lock and only toasts and logs on click.
                    tvDay?.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_60))
                    rlContainer?.background = null
                    vBg?.layoutParams?.width = DisplayUtil.dip2px(context, 48f)
                    vBg?.layoutParams?.height = DisplayUtil.dip2px(context, 48f)
                    vBg?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.sh_day_reward_bg
                        )
                    )
                    vCover?.background = null
                    ivLock?.visibility = View.VISIBLE
                    rlContainer?.setOnClickListener {
                        ToastUtil.showToast(context, Util.d(""))
                        logClickSingle(config, subView.tag as? AppConfigEntity)
                    }
                }
            } else {
                // Configured items with no matching task are dropped from the row.
                binding.llDayRewardList.removeView(subView)
            }
            //没有奖励项，则隐藏当前模块
            if (binding.llDayRewardList.childCount == 0) {
                show(false)
            }
        }
    }
    /**
     * Picks the content background from checkInModuleBottomRoundLd: a rounded-bottom drawable for
     * true, a flat translucent black for false.
     */
    private val bottomRoundObserver = Observer<Boolean> {
        if (it!!) {
            //底部圆角
            binding.layoutContent.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_square_point_mall_check_in_bottom_round
                )
        } else {
            //底部无圆角
            binding.layoutContent.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.black_alpha_30
                )
            )
        }
    }

    /**
     * Registers every observer against lifecycleOwner; an auth change refreshes tasks only after
     * data has been bound.
     */
    override fun onFindViews() {
        binding.tvDay.text = Util.d("")
        viewModel.globalRepos.authRepo.authState.observe(lifecycleOwner, Observer<GLAuthState<*>> {
            if(mBindData!=null){
                logic.refreshCheckTaskInfo()
            }
        })
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.refreshLd().observe(lifecycleOwner, foregroundObserver)
        logic.actIdLd().observe(lifecycleOwner, actIdObserver)
        logic.checkInTaskInfoListLd().observe(lifecycleOwner, taskInfoObserver)
        logic.checkInModuleBottomRoundLd().observe(lifecycleOwner, bottomRoundObserver)
    }

    /**
     * Marks the module visible, saves the config, and builds the reward row, with each cell 64dp
     * wide and stretched to full height.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        logic.checkInModuleVisible(true)
        this.config = data?.config
        data?.config?.apply {
            binding.tvTips1.text = content + Util.d("")
            binding.tvTips2.text = Util.d("")
            // With no items there is nothing to check in for, so the card collapses.
            if (itemList.isNullOrEmpty()) {
                show(false)
            } else {
                // The item values become the check-in task ids that the RefreshActEvent filter
                // compares against.
                logic.setCheckInTaskIds(itemList!!.map { item->item.value })
                itemList?.forEach {
                    val itemBinding = DataBindingUtil.inflate<ItemDayRewardPointBinding>(
                        LayoutInflater.from(context),
                        R.layout.item_day_reward_point,
                        null,
                        false
                    )
                    val layoutParams = RelativeLayout.LayoutParams(
                        (DisplayUtil.dip2px(
                            context,
                            64f
                        )), RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    // The tag links the cell to its config for asId matching and click logging.
                    itemBinding.root.setTag(it)
                    binding.llDayRewardList.addView(itemBinding.root, layoutParams)
                    // Cells start with the shadow shown and the label hidden until
                    // taskInfoObserver styles them.
                    itemBinding.ivDayShadow.visibility = View.VISIBLE
                    itemBinding.tvDay.visibility = View.GONE
                }
            }
        }
    }

    override fun getLogicClass(): Class<PointMallLogic> {
        return PointMallLogic::class.java
    }

    /**
     * Collapses the card to 0 height or restores it to 126dp, and reports the visibility to the
     * logic.
     */
    private fun show(b: Boolean) {
        binding.root.layoutParams.height =
            if (b) DisplayUtil.dip2px(context, 126f) else 0
        logic.checkInModuleVisible(b)
    }

    /**
     * Adds the block config's content as the general value name on top of the base promote info.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val promoteInfo = super.getBlockPromoteInfo(config)
        promoteInfo.generalValueName = config.content
        return promoteInfo
    }

    /**
     * Logs exposure only when both the config and the enclosing page id are present; any exception
     * is printed and swallowed.
     */
    override fun logExposure(config: AppConfigEntity?) {
        try {
            if (config != null) {
                val bigPageId = PageUtils.findPageId(fragment)
                if (bigPageId != null) {
                    val promoteInfo = getPromoteInfo(config)
                    if (promoteInfo != null) {
                        CardLogger.exposure_promote_card_general(promoteInfo, bigPageId)
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Fills the single-item fields from the clicked cell's config before handing off to the base
     * click logger.
     */
    private fun logClickSingle(config: AppConfigEntity?, subConfigEntity: AppConfigEntity?) {
        val promoteInfo = getPromoteInfo(config)
        promoteInfo?.singleId = subConfigEntity?.id
        promoteInfo?.singleValue = subConfigEntity?.value
        promoteInfo?.singleName = subConfigEntity?.name
        promoteInfo?.singleType = subConfigEntity?.type
        super.logClickSingle(promoteInfo)
    }

    /**
     * Sort is the parent config's 1-based position, e.g. index 0 gives "1"; it needs mBindData to
     * be set.
     */
    private fun getPromoteInfo(config: AppConfigEntity?): PromoteInfo? {
        if(config==null){
            return null
        }
        val promoteInfo = getBlockPromoteInfo(config)
        promoteInfo.sort =
            (viewModel.getParentConfigIndex(mBindData!!) + 1).toString()
        return promoteInfo
    }

    /**
     * Cancels a delayed refresh still pending when the holder is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalDisposable?.dispose()
    }

    /**
     * A recycled holder reports the module as not visible to the logic.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        logic.checkInModuleVisible(false)
    }
}
