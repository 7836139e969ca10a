package com.netease.gl.compfeed.feed.list.sub.gamedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import gl.AuthLogContext

/**
 * Opens the role picker (SquareRoleSelectDialogV2) of a game for a fragment or an activity and hands the
 * chosen role to [onSelected]. The role whose id is [initialRole] is shown selected when the list holds it;
 * otherwise the dialog's own default (the current role, else the first) stays.
 */
object RolePickerLauncher {

    @JvmStatic
    fun open(
        activity: FragmentActivity?,
        fragment: Fragment?,
        appKey: String?,
        dialogTag: String?,
        initialRole: String?,
        authLogContext: AuthLogContext?,
        onSelected: (RoleEntity) -> Unit
    ) {
        val context = fragment?.context ?: activity ?: return
        object : SquareRoleSelectDialogV2(context, activity, fragment, appKey, "") {
            override fun onDataReady(selectRole: RoleEntity?, roleList: List<RoleEntity>) {
                val initial = initialRole?.let { id -> roleList.find { it.roleId == id } }
                super.onDataReady(initial ?: selectRole, roleList)
            }
        }.apply {
            onRoleSelectCallback = object : SquareRoleSelectDialog.OnRoleSelectCallback {
                override fun onRoleSelect(role: RoleEntity) {
                    onSelected(role)
                }
            }
            show()
        }
    }
}
