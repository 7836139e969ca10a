/*
 * Picks which bound role to select by trying an explicit role id, then a role id saved in user
 * settings under a key built from the app key, then the list's first entry.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal class BindRoleWithAppKeyCallable(

    private val bindRoleId: String?,

    private val bindRoleList: List<RoleEntity>,

    private val appKey: String?,

    private val viewModel: GameDetailViewModel
) : Callable<RoleEntity?> {

    //如果bindRoleId不为空,则选中这个角色
    //如果没有找到，则按本地保存的角色Id寻找
    //最后默认选中第一个
    override fun call(): RoleEntity? {
        var targetEntity: RoleEntity? = null
        if (!bindRoleId.isNullOrBlank()) {
            targetEntity = bindRoleList.firstOrNull { TextUtils.equals(bindRoleId, it?.roleId) }
        }
        if (targetEntity == null) {
            // The app key is formatted into a key template, so each app key keeps its own saved
            // role id.
            val keyCache = String.format(Util.d(""), appKey)
            val localRoleId = viewModel.uInfoRepo.getSettingSync(keyCache)
            targetEntity = bindRoleList.firstOrNull { TextUtils.equals(localRoleId, it?.roleId) }
        }
        // bindRoleList must be non-empty: when neither id matches, index 0 is read and an empty
        // list would throw.
        targetEntity = targetEntity ?: bindRoleList[0]
        return targetEntity
    }
}
