package com.netease.mkey.recharge.holder

import android.app.Activity
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicewallet.entity.RechargeEpayEntity
import com.netease.mkey.R
import com.netease.mkey.recharge.adapter.RechargePayAdapter
import tracking.ViewClickTracker

/**
 * The pay methods under the epay row: one RechargeEpayMethodHolder row per method (a tap selects
 * it in the adapter), then the row that switches to another card.
 */
class RechargePayWayEpayMethodListHolder(val activity: Activity, parent: ViewGroup, val adapter: RechargePayAdapter)
    : BaseViewHolder<RechargeEpayEntity>(parent, R.layout.item_recharge_pay_way_epay_method) {

    override fun findViews() {
    }

    override fun onBindViewHolder(data: RechargeEpayEntity?, payloads: MutableList<Any>) {
        val container = itemView as ViewGroup
        container.removeAllViews()
        data?.payMethodList?.forEachIndexed { index, method ->
            val row = RechargeEpayMethodHolder(container)
            row.bindData(method, mutableListOf())
            row.itemView.setOnClickListener {
                ViewClickTracker.track(it)
                adapter.select(adapterPosition, index)
            }
            container.addView(row.itemView)
        }
        val more = RechargeEpayMethodMoreHolder(container)
        more.bindData(null, mutableListOf())
        more.itemView.setOnClickListener {
            ViewClickTracker.track(it)
            adapter.epaySwitchMethod()
        }
        container.addView(more.itemView)
    }
}
