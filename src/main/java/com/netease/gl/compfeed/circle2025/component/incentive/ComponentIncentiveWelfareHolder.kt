/*
 * Shows the sign-in reward currency on a welfare card. On bind, the holder observes the sign-in
 * task LiveData from IncentiveLogic and redraws on each emission through updateView. onDestroy
 * removes that observer.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.circle2025.logic.SignInIncentiveTask
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentIncentiveWelfareHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentIncentiveCommonHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    private val taskObserver = object : Observer<SignInIncentiveTask> {
        override fun onChanged(data: SignInIncentiveTask) {
            updateView(data)
        }
    }

    private fun updateView(task: SignInIncentiveTask) {

        val signInTask = task.task
        // When today's sign-in is finished, the value is the amount of the step whose step number
        // equals progress; for example, progress 3 selects the step with step == 3. If no step
        // matches, the method returns early, so the hint has changed but the value, unit and icon
        // keep their old content. Otherwise the value shows amountUpperLimit.
        if (signInTask.userStatuses != null && signInTask.userStatuses!!.todayFinish) {
            binding.tvCurrencyHint.text = Util.d("")
            val stepStatus = signInTask.userStatuses?.stepStatuses?.find { stepStatus ->
                (signInTask.userStatuses!=null) && (stepStatus.step == signInTask.userStatuses!!.progress)
            } ?: return
            binding.tvCurrencyValue.text = stepStatus.amount.toString()
        } else {
            binding.tvCurrencyHint.text = Util.d("")
            binding.tvCurrencyValue.text = signInTask.userStatuses?.amountUpperLimit.toString()
        }

        // The unit name and icon come from the outer task's currency, not from the nested sign-in
        // task.
        binding.tvCurrencyUnit.text = task.currency.name
        GLImageLoader.build(fragment).displayImage(task.currency.icon)
            .into(binding.ivCurrency)
    }

    /**
     * The cast throws if logic is not an IncentiveLogic. Observing again with the same observer
     * and owner on a later bind is ignored by LiveData.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        (logic as IncentiveLogic).signTaskLd().observe(lifecycleOwner,taskObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        (logic as IncentiveLogic).signTaskLd().removeObserver(taskObserver)
    }

}
