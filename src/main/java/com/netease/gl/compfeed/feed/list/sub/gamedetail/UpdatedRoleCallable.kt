/*
 * Chooses the role to show for a square. A non-blank bindRoleId that matches a role wins. Next
 * comes the role id saved in user settings under a key formatted from the square id. Otherwise the
 * first role in the list is used.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal class UpdatedRoleCallable(
    private val squareId: String?,
    private val viewModel: GameDetailViewModel,
    private val bindRoleId: String?,
    private val bindRoleList: List<RoleEntity>,
) : Callable<RoleEntity?> {

    override fun call(): RoleEntity? {
        val key = String.format(Util.d(""), squareId)
        val roleId = viewModel.uInfoRepo.getSettingSync(key)
        var entity: RoleEntity? = null
        if (!bindRoleId.isNullOrBlank()) {
            entity = bindRoleList.firstOrNull { TextUtils.equals(bindRoleId, it?.roleId) }
        }
        if (entity == null) {
            entity = bindRoleList.firstOrNull { TextUtils.equals(roleId, it?.roleId) }
        }
        // bindRoleList must be non-empty, because index 0 is read when neither id matches.
        return entity ?: bindRoleList[0]
    }
}
