/*
 * Creates the view holders for task rows in TaskRedPacketDialogFragment's list. It inflates the
 * item_video_red_packet_task binding with the factory's context and wraps it in the fragment's
 * TaskViewHolder together with the factory's page jumper.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemVideoRedPacketTaskBinding
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask

class TaskItemAdapter(
    private val factory: TaskRedPacketDialogFragment.TaskAdapterFactory,
    private val fragment: TaskRedPacketDialogFragment
) : ViewHolderDelegate<ActTask, TaskRedPacketDialogFragment.TaskViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskRedPacketDialogFragment.TaskViewHolder {
        // The parent is passed so that layout params come from it, and attachToRoot is false so
        // the list attaches the row itself.
        val binding = DataBindingUtil.inflate<ItemVideoRedPacketTaskBinding>(
            LayoutInflater.from(factory.context()),
            R.layout.item_video_red_packet_task,
            parent,
            false
        )

        // TaskViewHolder is an inner class of the fragment, so it is created through this fragment
        // instance.
        return fragment.TaskViewHolder(binding, factory.pageJumper)
    }
}
