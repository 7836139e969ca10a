/*
 * Shows each sign-in step of an incentive task as one cell, marking it as already claimed,
 * today's, or still ahead by comparing the step number with the user's progress. The adapter
 * registers a single delegate whose layout depends on isMiniType, and every cell uses one view
 * type. Each bind reads the shared incentiveTask and staticConfig given at construction. Changes
 * to the task reach the cells only when they are bound again.
 */
package com.netease.gl.compfeed.circle.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.incentive.IncentiveStaticConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.ShowStepStatus
import com.netease.xcrash.Util

class SignInStepAdapterV3(
    dataList: MutableList<ShowStepStatus>?,
    val incentiveTask: IncentiveTask,
    val staticConfig: IncentiveStaticConfig,
    val isMiniType: Boolean,
) : BaseAdapter<ShowStepStatus>(dataList) {
    init {
        // Every item returns view type 0, so one holder class serves all cells and only the layout
        // resource varies.
        val delegate = object : BaseDelegate<ShowStepStatus>() {

            override fun getItemViewType(data: ShowStepStatus, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ShowStepStatus> {
                val resId = if (isMiniType) {
                    R.layout.item_incentive_sign_in_panel_7_layout
                } else {
                    R.layout.item_incentive_sign_in_panel_3_layout
                }
                return SignInStepViewHolderV3(parent, resId)
            }
        }
        setDelegate(delegate)
    }

    inner class SignInStepViewHolderV3(parent: ViewGroup, @LayoutRes layoutRes: Int) : BaseViewHolder<ShowStepStatus>(
        parent,
        layoutRes
    ) {
        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_date) }
        private val tvCoinCount by lazy { itemView.findViewById<TextView>(R.id.tv_coin_count) }
        private val tvCoinAdd by lazy { itemView.findViewById<TextView>(R.id.tv_add_coin) }
        private val ivCoin by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        private val ivState by lazy { itemView.findViewById<ImageView>(R.id.iv_sign_in_state) }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: ShowStepStatus, payloads: MutableList<Any>?) {
            // Missing user status counts as progress 0, so every positive step then shows as
            // neither today nor claimed.
            val progress = incentiveTask.userStatuses?.progress ?: 0

            // 已经领取的
            val isPicked = isPicked(progress, data, incentiveTask.userStatuses?.todayFinish ?: false)
            // 今天
            val isToday = isToday(progress, data)

            // 图标
            val iconUrl = getCoinIconUrl(data)
            GLImageLoader.build(context)
                .displayImage(iconUrl)
                .into(ivCoin)

            // The strings from Util.d serve as format templates. The else branch fills the date
            // template with the step number.
            val defaultText = Util.d("")

            // 日期
            if (isToday) {
                tvDate.text = Util.d("")
                tvDate.alpha = 1f
                ivState.alpha = 1f
                tvCoinAdd.alpha = 1f
            } else {
                // Steps other than today are dimmed: the date to 0.6 and the state and added-coin
                // views to 0.3.
                tvDate.text = Util.d("").format(data.step)
                tvDate.alpha = 0.6f
                ivState.alpha = 0.3f
                tvCoinAdd.alpha = 0.3f
            }

            // 金币数
            val coinCount = incentiveTask.userStatuses?.stepStatuses?.firstOrNull { it.step == data.step }?.amount
            tvCoinCount.text = "$coinCount"
            tvCoinAdd.text = defaultText.format("$coinCount")

            // 隐藏/显示 相关控件
            tvCoinAdd.isVisible = isPicked
            ivState.isVisible = isPicked
            ivCoin.isVisible = !isPicked
            tvCoinCount.isVisible = !isPicked
        }

        /**
         * 该步是否已领
         */
        private fun isPicked(currentStep: Int, stepStatus: ShowStepStatus, todayFinish: Boolean) =
            currentStep > stepStatus.step || (currentStep == stepStatus.step && todayFinish)

        /**
         * Today is the step equal to progress, whether or not it has been finished.
         */
        private fun isToday(currentStep: Int, stepStatus: ShowStepStatus) = currentStep == stepStatus.step

        /**
         * 获取对应的图标
         */
        private fun getCoinIconUrl(data: ShowStepStatus?): String? {
            // The item's currencyIcon is matched against two Util.d strings to pick an icon list,
            // falling back to the normal list.
            val iconLit = when (data?.currencyIcon) {
                Util.d("") -> staticConfig.primaryCurrencyIcon
                Util.d("") -> staticConfig.secondaryCurrencyIcon
                else -> staticConfig.normalCurrencyIcon
            }
            // A null list yields null, while an empty list makes first() throw
            // NoSuchElementException.
            return iconLit?.first()
        }
    }
}
