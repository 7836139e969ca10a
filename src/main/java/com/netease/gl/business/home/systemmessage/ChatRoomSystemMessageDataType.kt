/*
 * Classifies a session type for the home source: hit returns true for P2P, ObsaTor, System,
 * TeamSystem, GameSystemGangManageNotification and GameSystem, and false for any other type,
 * unless a patch claims the call.
 */
package com.netease.gl.business.home.systemmessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class ChatRoomSystemMessageDataType : DataType() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hit(sessionTypeEnum: SessionTypeEnum): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(sessionTypeEnum),
            this,
            changeQuickRedirect,
            false,
            8062,
            arrayOf<Class<*>?>(SessionTypeEnum::class.java),
            Boolean::class.javaPrimitiveType
        )
        // Each of the first five types fails one of the != checks and falls to the else branch,
        // giving true; for example, System returns true there. A type that passes all five checks
        // returns true only when it is GameSystem.
        return if (result.isSupported) result.result as Boolean else if (sessionTypeEnum != SessionTypeEnum.P2P && sessionTypeEnum != SessionTypeEnum.ObsaTor && sessionTypeEnum != SessionTypeEnum.System && sessionTypeEnum != SessionTypeEnum.TeamSystem && sessionTypeEnum != SessionTypeEnum.GameSystemGangManageNotification) {
            sessionTypeEnum == SessionTypeEnum.GameSystem
        } else true
    }
}
