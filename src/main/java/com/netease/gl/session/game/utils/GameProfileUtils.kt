package com.netease.gl.session.game.utils

import android.content.Context
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

object GameProfileUtils {

    @JvmStatic
    external fun jumpToGameProfile(context: Context, role: ChatRoleEntity)
}
