/*
 * Opens a game role's profile page through the session listener, passing false as the third
 * argument.
 */
package com.netease.gl.session.game.utils

import android.content.Context
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

object GameProfileUtils {

    /**
     * 打开游戏角色的资料页
     */
    @JvmStatic
    fun jumpToGameProfile(context: Context, role: ChatRoleEntity) {
        NimUIKitImpl.getSessionListener().jumpRoleInfoActivity(context, role, false)
    }
}
