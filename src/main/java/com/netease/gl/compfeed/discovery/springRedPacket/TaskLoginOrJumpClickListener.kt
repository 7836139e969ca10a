/*
 * Handles taps on a task's login-or-jump control. Signed-out users are sent to the login screen.
 * Signed-in users are forwarded to the holder's actionClickListener.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ITask

internal class TaskLoginOrJumpClickListener(val holder: TaskRedPacketDialogFragment.TaskViewHolder, val task:ITask) :View.OnClickListener{
    override fun onClick(v: View?) {
        if(!RepoHelper.isLogined()){
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
        }else{
            // A signed-in tap on any task that is not a page-jump task does nothing.
            if(task.isPageJumpTask){
                holder.actionClickListener.onClick(task)
            }
        }
    }
}
