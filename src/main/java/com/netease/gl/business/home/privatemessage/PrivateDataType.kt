/*
 * Decides which IM session types the home data source treats as private-message sessions: hit
 * returns true for Game, P2P, WXScrmP2P, Bot_P2P and BOT_PET_P2P, and false for all others.
 */
package com.netease.gl.business.home.privatemessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class PrivateDataType : DataType() {

    override fun hit(type: SessionTypeEnum): Boolean {
        // Robust's PatchProxy lets a loaded patch supply the result; only when it reports
        // isSupported is its value returned instead of the type match below.
        val proxy = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 7161, arrayOf(SessionTypeEnum::class.java), Boolean::class.java)
        return if (proxy.isSupported) proxy.result as Boolean else when (type) {
            SessionTypeEnum.Game,
            SessionTypeEnum.P2P,
            SessionTypeEnum.WXScrmP2P,
            SessionTypeEnum.Bot_P2P -> true
            SessionTypeEnum.BOT_PET_P2P -> true
            else -> false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
