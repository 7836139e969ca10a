/*
 * Binds one e-pay payment method row from a RechargeEpayMethodEntity. Only the "balance" and
 * "quickPay" channels are displayed. For those rows the holder builds a label from the entity's
 * extension params and picks the selection icon from enable and isSelected. It also shows an
 * optional coupon text whose width is capped after layout, and dims the row when it is disabled.
 */
package com.netease.mkey.recharge.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicewallet.entity.RechargeEpayMethodEntity
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemRechargeCardBinding

class RechargeEpayMethodHolder(parent: ViewGroup)
    : BaseViewHolder<RechargeEpayMethodEntity>(parent, R.layout.item_recharge_card) {

    private val binding by lazy { ItemRechargeCardBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: RechargeEpayMethodEntity?, payloads: MutableList<Any>) {
        data?.run {
            // Any other channel is collapsed, and the return leaves the run block so no other
            // binding happens for it. The explicit VISIBLE in the else branch matters because a
            // recycled view may have been hidden by an earlier bind.
            if (payChannel != "balance" && payChannel != "quickPay") {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }

            // For quickPay the label is the bank name, or "银行卡" if none, plus the card type and
            // the tail in full-width parentheses. For example, no bank name, cardType "credit" and
            // tail "1234" give "银行卡信用卡（1234）". An unknown card type adds nothing. Balance shows
            // "余额（0元）" when no amount is present.
            binding.tvCardDesc.text = if (payChannel == "quickPay") {
                val cardTypeDes = if (extendsParams?.cardType == "debit") {
                    "储蓄卡"
                } else if (extendsParams?.cardType == "credit") {
                    "信用卡"
                } else {
                    ""
                }
                "${extendsParams?.bankName ?: "银行卡"}$cardTypeDes（${extendsParams?.cardNoTail ?: ""}）"
            } else {
                "余额（${extendsParams?.balanceAmount ?: "0"}元）"
            }

            // The disabled state is checked first, so a disabled row shows the disabled icon even
            // if isSelected is true.
            if (!enable) {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_select_disable))
            } else if (isSelected) {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_selected))
            } else {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_unselect))
            }

            if (TextUtils.isEmpty(optimalCouponDesc)) {
                binding.tvReduction.visibility = View.GONE
            } else {
                binding.tvReduction.visibility = View.VISIBLE
                binding.tvReduction.text = optimalCouponDesc
                // Posting defers the width calculation until tvCardDesc has been measured. The
                // coupon gets the window width minus the label width minus 102dp.
                binding.tvReduction.post {
                    binding.tvReduction.maxWidth = DisplayUtil.getWindowWidth(context) - binding.tvCardDesc.measuredWidth - DisplayUtil.dip2px(context, 102F)
                }
            }

            // Disabled rows are drawn at 40% opacity, and enabled ones are reset to full opacity
            // for recycled views.
            if (!enable) {
                binding.layoutContainer.setAlpha(0.4F)
            } else {
                binding.layoutContainer.setAlpha(1F)
            }
        }
    }
}
