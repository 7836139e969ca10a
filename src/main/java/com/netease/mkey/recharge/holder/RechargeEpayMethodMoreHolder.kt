/*
 * Binds the "more cards" row text: it shows the given string, or the default label for switching
 * to another bank card when the data is null.
 */
package com.netease.mkey.recharge.holder

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemRechargeCardMoreBinding

class RechargeEpayMethodMoreHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_recharge_card_more) {
    private val binding by lazy { ItemRechargeCardMoreBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: String?, payloads: MutableList<Any>) {
        binding.tvMoreDesc.text = data ?: "更换其他银行卡"
    }
}
