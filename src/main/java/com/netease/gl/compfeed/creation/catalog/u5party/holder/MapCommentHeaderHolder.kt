/*
 * Binds the comment list header, whose sort label toggles between two sort modes and posts each
 * switch on the event bus. The mode is stored in this holder's own field and starts at recommend.
 * It therefore survives rebinds of the same holder, but a new holder instance starts over. The
 * bound Boolean only decides whether the label is shown.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapCommentSwitchEvent
import com.netease.gl.compfeed.databinding.ItemU5MapCommentHeaderBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class MapCommentHeaderHolder(val fragment: GLFragment, parent: ViewGroup) :
    BaseViewHolder<Boolean>(parent, R.layout.item_u5_map_comment_header) {

    companion object {
        const val SORT_TYPE_RECOMMEND = 1
        const val SORT_TYPE_NEW = 2
    }

    private val binding = ItemU5MapCommentHeaderBinding.bind(itemView)

    private var sortType = SORT_TYPE_RECOMMEND

    override fun findViews() {
    }

    override fun onBindViewHolder(data: Boolean?, payloads: MutableList<Any>?) {
        // Each bind installs a new listener that replaces the previous one, so the mode field
        // keeps its value across rebinds.
        binding.tvSort.setOnClickListener {
            // Rapid repeat taps are ignored, so a burst cannot flip the mode twice.
            if (Utils.isFastClick()) return@setOnClickListener
            if (sortType == SORT_TYPE_RECOMMEND) {
                sortType = SORT_TYPE_NEW
                binding.tvSort.text = Util.d("")
            } else {
                sortType = SORT_TYPE_RECOMMEND
                binding.tvSort.text = Util.d("")
            }
            // The event carries the new mode value, which is 1 or 2.
            EventbusUtil.post(U5MapCommentSwitchEvent(sortType))
        }

        //data为true时才展示排序TextView
        binding.tvSort.visibility = if (data == true) View.VISIBLE else View.GONE
    }
}
