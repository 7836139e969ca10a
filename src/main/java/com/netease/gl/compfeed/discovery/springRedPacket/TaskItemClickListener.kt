/*
 * Handles a tap on a task row. A signed-out user is sent to the login screen, and for a signed-in
 * user a page-jump task goes to the holder's page jumper.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class TaskItemClickListener(
    private val holder: TaskRedPacketDialogFragment.TaskViewHolder,
    private val task: ActTask
) : View.OnClickListener{

    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v);
        if (!RepoHelper.isLogined()) {
            ComponentRegistry.instance().accountNavigator().showBuilder(LoginIntentBuilder.with(holder.context))
            // Returning here keeps a signed-out tap from reaching the jump.
            return
        }

        // Other kinds of task do nothing when tapped.
        if (task.isPageJumpTask) {
            holder.pageJumper.jump(task)
        }
    }
}
