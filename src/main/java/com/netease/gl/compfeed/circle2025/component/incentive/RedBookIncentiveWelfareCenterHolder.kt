/*
 * Binds the welfare-center incentive card. On each bind it sets the card background and subtitle,
 * and makes the whole card open the configured URL and log a click. It also subscribes to the
 * sign-in task LiveData held by the shared IncentiveLogic. Each task update rewrites the currency
 * hint, value, unit and icon, and onDestroy unsubscribes.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.circle2025.logic.SignInIncentiveTask
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/**
 * 福利中心
 */
class RedBookIncentiveWelfareCenterHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycle: LifecycleOwner
) : RedBookIncentiveCommonHolder(parent, viewModel, pageId, squareId, lifecycle) {
    override fun onFindViews() {

    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        setCardBackground(context.resources.getDrawable(R.drawable.bg_redbook_incentive_welfare))
        setSubTitle(Util.d(""), context.resources.getDrawable(R.drawable.bg_redbook_incentive_welfare_more), parseToColorOr(Util.d(""), 0xFFFFFFFF.toInt()), null)
        // The click handler uses the data captured at this bind, so a rebind replaces the listener
        // with one for the new entity.
        binding.root.setOnClickListener {
            val url = data?.config?.value
            // A null or empty URL opens nothing, but the click is still logged.
            if (!url.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            }
            logClickSingle(mBindData.config)
        }
        (logic as IncentiveLogic).signTaskLd().observe(lifecycleOwner, taskObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        (logic as IncentiveLogic).signTaskLd().removeObserver(taskObserver)
    }

    private val taskObserver: Observer<SignInIncentiveTask> = Observer {
        updateView(it)
    }

    private fun updateView(task: SignInIncentiveTask) {
        val taskBean = task.task
        var amountIncentive: Int? = null
        // When today's task is finished, the value shown is the amount of the step whose number
        // equals progress. For example, progress 3 picks the entry with step == 3. Otherwise it
        // shows amountUpperLimit, which prints as "null" if the statuses or the limit are missing.
        if(taskBean.userStatuses?.todayFinish == true){
            binding.tvCurrencyHint.text = Util.d("")
            taskBean.userStatuses?.stepStatuses?.let {stepStatuses ->
                stepStatuses.firstOrNull {
                    it.step == taskBean.userStatuses?.progress
                }?.let {
                    amountIncentive = it.amount
                }
            }
            // If no step matches, the method returns here, so the value, unit and icon keep their
            // previous content.
            binding.tvCurrencyValue.text = "${amountIncentive ?: return}"
        } else {
            binding.tvCurrencyHint.text = Util.d("")
            binding.tvCurrencyValue.text = "${taskBean.userStatuses?.amountUpperLimit}"
        }
        binding.tvCurrencyUnit.text = task.currency.name
        GLImageLoader.build(fragment).displayImage(task.currency.icon).into(binding.ivCurrency)
    }
}
