/*
 * Makes a tap anywhere on a role row act like tapping its checkbox, after recording the click for
 * tracking.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.View
import tracking.ViewClickTracker

/**
 * 游戏角色内容点击监听器
 */
internal class GameRoleClickListener(private val holder: RoleBindSingleGameAdapter.GameRoleHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.changeTrack(v)
        holder.cbCheck.toggle()
    }
}
