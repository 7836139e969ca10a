/*
 * Describes one node of a saved message-tab layout. A node has an id, a sort string, a type (ROOM
 * or PACKAGE, per its comment), a folded flag and optional child nodes of the same class. The
 * companion caches one TypeToken for List<MsgTabBackupItem>, so Gson can deserialise the generic
 * list with its element type intact.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MsgTabBackupItem {
    var itemId: String? = null
    var sort: String? = null
    // ROOM PACKAGE
    var type: String? = null

    var folded = false

    /**
     * Child nodes default to null, so callers must handle both null and an empty list.
     */
    var items: List<MsgTabBackupItem>? = null

    companion object {
        const val TYPE_ROOM = "ROOM"
        const val TYPE_PACKAGE = "PACKAGE"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The anonymous subclass keeps the generic type argument available at runtime. It is
         * created once and returned on every getLIST_TYPE_TOKEN call unless PatchProxy supplies
         * another result.
         */
        private val LIST_TYPE_TOKEN = object : TypeToken<List<MsgTabBackupItem>>() {}

        fun getLIST_TYPE_TOKEN(): TypeToken<List<MsgTabBackupItem>> {
            val changeQuickRedirect2 = changeQuickRedirect
            val clsArr2: Array<Class<*>> = arrayOf()
            val clsType2 = TypeToken::class.java
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113339, clsArr2, clsType2)
            if (proxyResult.isSupported) {
                return proxyResult.result as TypeToken<List<MsgTabBackupItem>>
            }
            return LIST_TYPE_TOKEN
        }
    }
}
