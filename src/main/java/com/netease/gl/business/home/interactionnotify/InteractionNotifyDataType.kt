package com.netease.gl.business.home.interactionnotify

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.home.source.DataType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

class InteractionNotifyDataType : DataType() {
    override fun hit(type: SessionTypeEnum): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 7070, arrayOf<Class<*>>(SessionTypeEnum::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) return (result.result as Boolean)
        return type == SessionTypeEnum.InteractionNotify
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
