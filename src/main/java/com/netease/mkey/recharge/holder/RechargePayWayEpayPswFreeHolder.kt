/*
 * Binds the e-pay payment row, which can also offer password-free payment. The icon comes from a
 * URL through GLImageLoader, or from a drawable resource when no URL is set. A promotion tip is
 * shown only inside its time window and opens a web page on click. The password-free sub-layout
 * takes its visibility, label and coupon from the RechargePayAdapter, and clicking it selects this
 * row through adapter.select.
 */
package com.netease.mkey.recharge.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemRechargePayWayEpayPswFreeBinding
import com.netease.mkey.recharge.adapter.RechargePayAdapter
import com.netease.mkey.recharge.model.RechargePayEntity
import tracking.ViewClickTracker

class RechargePayWayEpayPswFreeHolder(val activity: Activity, parent: ViewGroup, val adapter: RechargePayAdapter)
    : BaseViewHolder<RechargePayEntity>(parent, R.layout.item_recharge_pay_way_epay_psw_free) {
    private val binding by lazy { ItemRechargePayWayEpayPswFreeBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: RechargePayEntity?, payloads: MutableList<Any>) {
        data?.run {
            if (!TextUtils.isEmpty(targetImage)) {
                GLImageLoader.build(binding.icPay)
                    .displayImage(targetImage)
                    .into(binding.icPay)
            } else {
                // If targetImageDrawable is null, the !! throws, the catch logs it, and the icon
                // keeps whatever it showed before.
                try {
                    binding.icPay.setImageDrawable(
                        ContextCompat.getDrawable(context, targetImageDrawable!!)
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // An empty name leaves the previous text in place.
            if (!TextUtils.isEmpty(targetName)) {
                binding.tvPay.text = targetName
            }

            // The recommend tag is set visible here on every bind, so the posted block below
            // always subtracts the extra 74dp.
            binding.tvPayOfficialRecommend.visibility = View.VISIBLE
            // This runs after layout, once tvPay is measured. For example, with a window of
            // 1080px, a name 200px wide and a density of 3, the tip gets 1080 - 200 - 228 - 222 =
            // 430px.
            binding.tvPay.post {
                val maxWidth = DisplayUtil.getWindowWidth(context) - binding.tvPay.measuredWidth -
                        DisplayUtil.dip2px(context, 76F)
                binding.tvPayTip.maxWidth = if (binding.tvPayOfficialRecommend.visibility == View.VISIBLE) {
                    maxWidth - DisplayUtil.dip2px(context, 74F)
                } else {
                    maxWidth
                }
            }

            val currentTime = System.currentTimeMillis()
            // The tip is shown only when extensionName is non-empty and the current time lies
            // within the extension start and end times, both ends inclusive.
            if (!TextUtils.isEmpty(extensionName)
                    && currentTime >= getExtensionStartTime()
                    && currentTime <= getExtensionEndTime()) {
                binding.tvPayTip.text = extensionName
                // The click is tracked first, and a web page is launched only when extensionJump
                // is non-empty.
                binding.tvPayTip.setOnClickListener {
                    ViewClickTracker.track(it)
                    if (!TextUtils.isEmpty(extensionJump)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, extensionJump)
                    }
                }
                binding.tvPayTip.visibility = View.VISIBLE
            } else {
                binding.tvPayTip.visibility = View.GONE
            }

            if (isSelected) {
                binding.ivPswFreeSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_selected))
            } else {
                binding.ivPswFreeSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_unselect))
            }

            // The password-free layout is hidden only when the adapter reports that it can neither
            // be opened nor is enabled.
            if (!adapter.isEpayPswFreeCanOpen() && !adapter.isEpayPswFreeEnable()) {
                binding.layoutPswFree.visibility = View.GONE
            } else {
                binding.layoutPswFree.visibility = View.VISIBLE
                // "Can open" takes precedence, so the upgrade label wins when both adapter checks
                // are true.
                binding.tvDesc.text = if (adapter.isEpayPswFreeCanOpen()) {
                    "升级免密支付"
                } else {
                    "免密支付"
                }

                val pswFreeCoupon = adapter.getEapyPswFreeCoupon()
                if (!TextUtils.isEmpty(pswFreeCoupon)) {
                    binding.tvReduction.visibility = View.VISIBLE
                    binding.tvReduction.text = pswFreeCoupon
                    binding.tvReduction.post {
                        // The coupon width is the window width minus 154dp minus the measured
                        // width of tvDesc, read after layout.
                        binding.tvReduction.maxWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 154F) - binding.tvDesc.measuredWidth
                    }
                } else {
                    binding.tvReduction.visibility = View.GONE
                }

                binding.layoutPswFree.setOnClickListener {
                    ViewClickTracker.track(it)
                    // adapterPosition is read at click time, so the current position of this row
                    // is selected.
                    adapter.select(adapterPosition)
                }
            }

        }
    }
}
