/*
 * Renders a watch-video incentive card: each bind sets the card background, subtitle and
 * click-through link, then observes the task LiveData exposed by the IncentiveLogic publisher.
 * Each non-null IncentiveTaskData it emits becomes the current task, its amount, currency name and
 * icon are drawn, and a TaskListener is registered on it so later state changes redraw the card.
 * When a different task object arrives, the listener is first removed from the previous one.
 * onDestroy removes the observer and detaches the listener from the current task.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.graphics.Color
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class RedBookIncentiveWatchVideoHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : RedBookIncentiveCommonHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * The task the listener was last attached to, kept so it can be detached when the task changes
     * and in onDestroy.
     */
    private var currentTaskData: IncentiveTaskData? = null

    /**
     * Held as a single instance so removeObserver in onDestroy matches the observer passed to
     * observe.
     */
    private val taskObserver = Observer<IncentiveTaskData?> {
        showTaskInfo(it)
    }

    /**
     * Only circling, reward-application and counting-timing changes redraw the card; text, bubble
     * and new-user-guide callbacks do nothing.
     */
    private val taskListener = object: TaskListener {
        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            updateUI(taskData)
        }

        override fun updateNormalText(taskData: IncentiveTaskData?) {
        }

        override fun onApplyRewards(
            taskData: IncentiveTaskData?,
            remainAvailableAmount: Int,
            needShowNextTime: Boolean,
            isCircling: Boolean,
        ) {
            updateUI(taskData)
        }

        override fun showBubble(
            taskData: IncentiveTaskData?,
            type: BubbleNotifyType,
            title: String?,
            content: String?
        ) {
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
            updateUI(taskData)
        }

        override fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {
            // do nothing
        }
    }

    private fun showTaskInfo(taskInfo: IncentiveTaskData?) {
        if (taskInfo == null) {
            return
        }
        // Compared with equals, so re-emitting an equal task keeps the existing listener
        // attachment.
        if (currentTaskData != taskInfo) {
            currentTaskData?.unRegisterListener(taskListener)
            currentTaskData = taskInfo
        }
        updateUI(taskInfo)
        // Registered after the first draw, so the card shows current values before any callback
        // fires.
        taskInfo.registerListener(taskListener)
    }

    private fun updateUI(taskInfo: IncentiveTaskData?) {
        taskInfo ?: return
        // Picks the amount shown: with the video task available, remainAvailableAmount (e.g. 30 of
        // 100); otherwise availableAmount (100).
        if (taskInfo.canDoVideoTask()) {
            val incentiveAmount = taskInfo.remainAvailableAmount
            binding.tvCurrencyValue.text = incentiveAmount.toString()
            binding.tvCurrencyHint.text = Util.d("")
        } else {
            val incentiveAmount = taskInfo.availableAmount
            binding.tvCurrencyValue.text = incentiveAmount.toString()
            binding.tvCurrencyHint.text = Util.d("")
        }
        binding.tvCurrencyUnit.text = taskInfo.currencyInfo.name
        GLImageLoader.build(fragment)
            .displayImage(taskInfo.currencyInfo.icon)
            .into(binding.ivCurrency)
    }

    override fun onFindViews() {
    }

    /**
     * Runs on every bind; LiveData accepts the same observer and owner again without throwing.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        setCardBackground(context.resources.getDrawable(R.drawable.bg_redbook_incentive_watchvideo))
        setSubTitle(Util.d(""), context.resources.getDrawable(R.drawable.bg_redbook_incentive_watchvideo_more), parseToColorOr(Util.d(""), Color.WHITE), null)
        binding.root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // The url comes from the data of this bind; a null or empty url skips launching, but
            // the click is still logged.
            val url = data?.config?.value
            if (!url.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
            logClickSingle(mBindData.config)
        }
        (logic as IncentiveLogic).incentiveTaskPublisher?.showIncentiveTaskLd()?.observe(lifecycleOwner, taskObserver)
    }

    /**
     * The observer is removed before the task listener is detached, so no new task can re-register
     * the listener afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        (logic as IncentiveLogic).incentiveTaskPublisher?.showIncentiveTaskLd()?.removeObserver(taskObserver)
        currentTaskData?.unRegisterListener(taskListener)
    }
}
