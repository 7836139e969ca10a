/*
 * Creates view holders for the red packet task list.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemVideoRedPacketTaskBinding
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

internal class TaskListDelegate(val adapter: TaskRedPacketDialogFragment.TaskListAdapter, val fragment: TaskRedPacketDialogFragment):AdvancedDelegate() {

    /**
     * Inflates item_video_red_packet_task through data binding with the adapter's context. It
     * wraps the binding in the fragment's inner TaskViewHolder, which shares the adapter's
     * actionClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Passing false leaves attaching the row to the caller, and parent only supplies layout
        // params.
        val binding = DataBindingUtil.inflate<ItemVideoRedPacketTaskBinding>(
            LayoutInflater.from(adapter.context),
            R.layout.item_video_red_packet_task,
            parent,
            false
        )
        // The inner-class constructor call ties each holder to this fragment instance.
        return fragment.TaskViewHolder(binding,adapter.actionClickListener)
    }
}
