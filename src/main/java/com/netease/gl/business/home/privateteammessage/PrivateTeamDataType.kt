/*
 * Decides which sessions a DataType accepts: hit returns true for a fixed set of eleven
 * SessionTypeEnum values and false for every other value.
 */
package com.netease.gl.business.home.privateteammessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class PrivateTeamDataType : DataType() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hit(type: SessionTypeEnum): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(type),
            this,
            changeQuickRedirect,
            false,
            7478,
            arrayOf<Class<*>>(SessionTypeEnum::class.java),
            java.lang.Boolean.TYPE
        )
        // When a patch handles the call, its Boolean result is returned as is and the list below
        // is not checked.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Example: BOT_PET_P2P or FriendBehavior returns true, so those sessions pass hit; an enum
        // value not named here returns false.
        return type == SessionTypeEnum.P2P || type == SessionTypeEnum.Game || type == SessionTypeEnum.Team || type == SessionTypeEnum.GameGang || type == SessionTypeEnum.GameGroup || type == SessionTypeEnum.WXScrmP2P || type == SessionTypeEnum.Bot_P2P || type == SessionTypeEnum.BOT_PET_P2P || type == SessionTypeEnum.FriendBehavior || type == SessionTypeEnum.GAME_TEAM || type == SessionTypeEnum.FunctionService
    }
}
