/*
 * Singleton SimpleCallback for ChatRoleEntity results; onResult does nothing with success, the
 * nullable result or the code, so any outcome passed to it is dropped.
 */
package com.netease.gl.business.home.privateteammessage

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

object PrivateTeamMessageGameGangCallback : SimpleCallback<ChatRoleEntity> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onResult(success: Boolean, result: ChatRoleEntity?, code: Int) {
        //no-op
    }
}
