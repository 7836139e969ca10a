/*
 * Creates holders for the result adapter by view type: 0 is a record row, 1 the header and 2 the
 * tip. These numbers must match the adapter's private constants, and any other type falls back to
 * the base delegate.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate

class CircleRedPacketResultDelegate(adapter: CircleRedPacketResultAdapter) : GLAdvancedDelegate(adapter) {

    private val owner: CircleRedPacketResultAdapter = adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // 0: item, 1: header, 2: last tip
        return when (viewType) {
            0 -> owner.createItemHolder(parent)
            1 -> owner.HeaderHolder()
            2 -> owner.LastTipHolder()
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
