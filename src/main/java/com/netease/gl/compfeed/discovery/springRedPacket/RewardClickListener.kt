/*
 * Turns a callback that takes an ITask into a View click listener that passes its fixed task on
 * every click.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View

import com.netease.gl.serviceact.bean.act.immerse.ITask

class RewardClickListener(private val rewardAction:(task: ITask)-> Unit,private val task: ITask):View.OnClickListener {
    override fun onClick(v: View) {
        rewardAction(task)
    }
}
