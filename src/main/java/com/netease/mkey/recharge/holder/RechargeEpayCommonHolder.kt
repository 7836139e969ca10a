/*
 * Shows the selection mark of one e-pay option bound to a Boolean: true draws the selected icon,
 * and false or null draws the unselected one.
 */
package com.netease.mkey.recharge.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemRechargePayWayEpayCommonBinding

class RechargeEpayCommonHolder(parent: ViewGroup) : BaseViewHolder<Boolean>(parent, R.layout.item_recharge_pay_way_epay_common) {
    private val binding by lazy { ItemRechargePayWayEpayCommonBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: Boolean?, payloads: MutableList<Any>) {
        // Only an exact true counts as selected, so a null value falls through to the unselected
        // icon.
        if (data == true) {
            binding.ivCommonSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_selected))
        } else {
            binding.ivCommonSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_recharge_unselect))
        }
    }
}
