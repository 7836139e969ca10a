/*
 * Binds a generic payment method row. When the adapter's isCbgWalletSelected flag is set, every
 * row whose targetId is not "epay" is disabled. A disabled row shows the disabled icon and is
 * dimmed, and clicks on it show a toast instead of selecting it. Otherwise a click selects the row
 * through adapter.select. The icon, name and timed promotion tip work as in the other pay-way
 * holders, but the recommend tag and the option layouts are hidden here.
 */
package com.netease.mkey.recharge.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.mkey.R
import com.netease.mkey.component.Sdks
import com.netease.mkey.databinding.ItemRechargePayWayBinding
import com.netease.mkey.recharge.adapter.RechargePayAdapter
import com.netease.mkey.recharge.model.RechargePayEntity
import tracking.ViewClickTracker

class RechargePayWayItemHolder(val activity: Activity, parent: ViewGroup, val adapter: RechargePayAdapter)
    : BaseViewHolder<RechargePayEntity>(parent, R.layout.item_recharge_pay_way) {
    private val binding by lazy { ItemRechargePayWayBinding.bind(itemView) }

    /**
     * The click handlers call this again when tapped, so they follow the adapter flag as it is at
     * that moment, not as it was at bind time.
     */
    private fun isDisable(data: RechargePayEntity): Boolean {
        return adapter.isCbgWalletSelected && !isEpay(data)
    }

    private fun isEpay(data: RechargePayEntity): Boolean {
        // TextUtils.equals gives false for a null targetId, so such a row counts as non-epay and
        // can be disabled.
        return TextUtils.equals(data.targetId, "epay")
    }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: RechargePayEntity?, payloads: MutableList<Any>) {
        data?.run {
            if (!TextUtils.isEmpty(targetImage)) {
                GLImageLoader.build(binding.icPay)
                    .displayImage(targetImage)
                    .into(binding.icPay)
            } else {
                try {
                    binding.icPay.setImageDrawable(
                        ContextCompat.getDrawable(context, targetImageDrawable!!)
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(targetName)) {
                binding.tvPay.text = targetName
            }

            // Because the tag is hidden, the posted block takes the plain branch: the window width
            // minus the name width minus 124dp.
            binding.tvPayOfficialRecommend.visibility = View.GONE
            binding.tvPay.post {
                val maxWidth = DisplayUtil.getWindowWidth(context) - binding.tvPay.measuredWidth -
                        DisplayUtil.dip2px(context, 124F)
                binding.tvPayTip.maxWidth = if (binding.tvPayOfficialRecommend.visibility == View.VISIBLE) {
                    maxWidth - DisplayUtil.dip2px(context, 74F)
                } else {
                    maxWidth
                }
            }

            // The disabled state is checked before isSelected, so a selected row under the wallet
            // restriction still shows the disabled icon.
            if (isDisable(data)) {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_select_disable))
            } else if (isSelected) {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_selected))
            } else {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_unselect))
            }

            if (isDisable(data)) {
                binding.layoutContainer.setAlpha(0.4F)
            } else {
                binding.layoutContainer.setAlpha(1F)
            }

            // The listener is replaced on every bind and reads adapterPosition when clicked.
            binding.layoutContainer.setOnClickListener {
                ViewClickTracker.track(it)
                if (isDisable(data)) {
                    ToastUtil.showToast(context, "使用藏宝阁钱包余额时，仅可使用网易支付方式")
                } else {
                    adapter.select(adapterPosition)
                }
            }

            val currentTime = System.currentTimeMillis()
            // The tip is shown only for a non-empty extensionName while the current time is
            // between the start and end times, both ends inclusive.
            if (!TextUtils.isEmpty(extensionName)
                    && currentTime >= getExtensionStartTime()
                    && currentTime <= getExtensionEndTime()) {
                binding.tvPayTip.text = extensionName
                binding.tvPayTip.setOnClickListener {
                    ViewClickTracker.track(it)
                    // A disabled row shows the same toast instead of opening the link.
                    if (isDisable(data)) {
                        ToastUtil.showToast(context, "使用藏宝阁钱包余额时，仅可使用网易支付方式")
                    } else if (!TextUtils.isEmpty(extensionJump)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, extensionJump)
                    }
                }
                binding.tvPayTip.visibility = View.VISIBLE
            } else {
                binding.tvPayTip.visibility = View.GONE
            }

            // Both option layouts are set to GONE on every bind of this row type.
            binding.layoutPayOption.visibility = View.GONE
            binding.layoutPayOptionNotSupport.visibility = View.GONE
        }
    }
}
