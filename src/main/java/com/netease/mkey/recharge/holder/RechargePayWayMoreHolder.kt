/*
 * A recharge pay-way row that, when its container is tapped, logs the click with the tracker and
 * asks the owning adapter to expand; the bound string is ignored.
 */
package com.netease.mkey.recharge.holder

import android.view.ViewGroup

import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemRechargePayWayMoreBinding
import com.netease.mkey.recharge.adapter.RechargePayAdapter

import tracking.ViewClickTracker

class RechargePayWayMoreHolder(parent: ViewGroup, val adapter: RechargePayAdapter) :
    BaseViewHolder<String>(parent, R.layout.item_recharge_pay_way_more) {

    private val binding by lazy {
        ItemRechargePayWayMoreBinding.bind(itemView)
    }

    override fun findViews() {

    }

    override fun onBindViewHolder(data: String?, payloads: List<Any>) {
        // Each bind replaces the previous listener, so rebinding never stacks handlers.
        binding.layoutContainer.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            adapter.expand()
        }
    }
}
