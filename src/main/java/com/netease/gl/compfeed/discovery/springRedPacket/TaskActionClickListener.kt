/*
 * Forwards a click on a task's action view to the holder's actionClickListener, passing along the
 * bound task.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.serviceact.bean.act.immerse.ITask

internal class TaskActionClickListener(val holder: TaskRedPacketDialogFragment.TaskViewHolder, val task:ITask):View.OnClickListener {
    override fun onClick(v: View?) {
        holder.actionClickListener.onClick(task)
    }
}
