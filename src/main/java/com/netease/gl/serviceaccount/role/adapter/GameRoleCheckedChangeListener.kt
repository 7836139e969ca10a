/*
 * Keeps the adapter's selected-role set in step with a role checkbox. Checking adds the holder's
 * role only if the adapter allows another pick; otherwise the box is toggled back off. Unchecking
 * removes the role. Each accepted change reports the new selection size through the adapter's
 * callback.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.content.Context
import android.widget.CompoundButton
import tracking.ViewClickTracker

/**
 * 游戏角色是否被选择监听回调
 */
internal class GameRoleCheckedChangeListener(
    private val holder: RoleBindSingleGameAdapter.GameRoleHolder,
    private val adapter: RoleBindSingleGameAdapter)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ViewClickTracker.changeTrack(buttonView)
        val roleEntity = holder.mBindData
        if (roleEntity != null){
            if (isChecked) {
                val context: Context = holder.itemView.context
                if(adapter.canCheckRole(context)) {
                    adapter.roleIdAddOrRemove(roleEntity)
                    adapter.roleSelectCallback?.invoke(adapter.roleIdSelectSet.size)
                } else {
                    // Reverting the box re-enters this listener with isChecked false.
                    buttonView?.toggle()
                }
            } else {
                adapter.roleIdAddOrRemove(roleEntity, false)
                adapter.roleSelectCallback?.invoke(adapter.roleIdSelectSet.size)
            }
        }
    }

}
