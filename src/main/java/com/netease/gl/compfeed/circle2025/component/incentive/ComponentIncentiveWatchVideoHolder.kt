/*
 * Shows how much incentive currency a video-watching task offers on a feed card. On bind, the
 * holder observes the task LiveData from the IncentiveLogic publisher, and each emitted task goes
 * through showTaskInfo. That method moves the TaskListener onto the new task and refreshes the
 * currency views. Later task callbacks for circling, timing-state and reward changes call updateUI
 * directly, so the card keeps up with the task between emissions. onDestroy removes the LiveData
 * observer and detaches the listener from the last task it tracked.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentIncentiveWatchVideoHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentIncentiveCommonHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Receives each task the publisher's LiveData emits. A null emission is dropped by
     * showTaskInfo before any state changes.
     */
    private val taskObserver = object : Observer<IncentiveTaskData> {
        override fun onChanged(data: IncentiveTaskData?) {
            showTaskInfo(data)
        }
    }

    private val taskListener = object : TaskListener {
        override fun updateTimingCountDown(data: IncentiveTaskData?, remainTime: Long) {
            super.updateTimingCountDown(data, remainTime)
        }

        override fun update30TimingAmount(data: IncentiveTaskData?, amount: Int) {
            super.update30TimingAmount(data, amount)
        }

        override fun updateNormalText(taskData: IncentiveTaskData?) {
        }

        // Redraws from the task passed to the callback rather than from currentTaskData. updateUI
        // ignores a null task.
        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            updateUI(taskData)
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
            updateUI(taskData)
        }

        override fun onIncentive30StateChanged(
            data: IncentiveTaskData?,
            oldState: Incentive30TaskState,
            newState: Incentive30TaskState
        ) {
            super.onIncentive30StateChanged(data, oldState, newState)
        }

        override fun on30ApplyRewards(
            data: IncentiveTaskData?,
            currentAmount: Int,
            taskType: Incentive30TaskType
        ) {
            super.on30ApplyRewards(data, currentAmount, taskType)
        }

        override fun onApplyRewards(
            taskData: IncentiveTaskData?,
            currentAmount: Int,
            showTip: Boolean,
            needParam: Boolean
        ) {
            updateUI(taskData)
        }

        override fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {

        }

        override fun showBubble(
            taskData: IncentiveTaskData?,
            type: BubbleNotifyType,
            text: String?,
            taskToken: String?
        ) {

        }
    }

    /**
     * Task that taskListener is attached to. It is used to detach the listener when a different
     * task arrives or when the holder is destroyed.
     */
    private var currentTaskData: IncentiveTaskData? = null

    private fun showTaskInfo(task: IncentiveTaskData?) {
        if (task == null) {
            return
        }
        // The comparison uses the equals of IncentiveTaskData. Detaching from the old task before
        // switching stops a replaced task's callbacks from redrawing this card.
        if (currentTaskData != task) {
            currentTaskData?.unRegisterListener(taskListener)
            currentTaskData = task
        }

        updateUI(task)

        task.registerListener(taskListener)
    }

    private fun updateUI(task: IncentiveTaskData?) {
        if (task == null) {
            return
        }
        // While the video task can still be done, the value shows remainAvailableAmount; otherwise
        // it shows availableAmount. For example, a task with remainAvailableAmount 30 and
        // availableAmount 100 shows 30 while it is doable and 100 once it is not.
        if (task.canDoVideoTask()) {
            val remainAvailableAmount = task.remainAvailableAmount
            binding.tvCurrencyValue.text = remainAvailableAmount.toString()
            binding.tvCurrencyHint.text = Util.d("")
        } else {
            val availableAmount = task.availableAmount
            binding.tvCurrencyValue.text = availableAmount.toString()
            binding.tvCurrencyHint.text = Util.d("")
        }
        // Both branches end here, so the unit name and icon always come from the task's
        // currencyInfo. The image request is built from the holder's fragment.
        binding.tvCurrencyUnit.text = task.currencyInfo.name
        GLImageLoader.build(fragment).displayImage(task.currencyInfo.icon)
            .into(binding.ivCurrency)
    }

    /**
     * The cast throws if logic is not an IncentiveLogic. LiveData ignores a repeat observe with
     * the same observer and owner, so binding again does not stack observers.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        (logic as IncentiveLogic).incentiveTaskPublisher?.showIncentiveTaskLd()?.observe(lifecycleOwner,taskObserver)
    }

    /**
     * After this runs, neither the publisher nor the tracked task keeps calling into this holder.
     */
    override fun onDestroy() {
        super.onDestroy()
        (logic as IncentiveLogic).incentiveTaskPublisher?.showIncentiveTaskLd()?.removeObserver(taskObserver)
        currentTaskData?.unRegisterListener(taskListener)
    }

}
