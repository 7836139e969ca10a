/*
 * Holds game descriptions in memory, keyed by square id, for as long as the process lives. update
 * writes to the map and get reads from it, and each method first lets PatchProxy replace its body.
 */
package com.netease.gl.compfeed.game.game.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GameEventCache {

    private val gameDescMap = mutableMapOf<String, String>()

    fun get(squareId: String?): String? {
        val result = PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 57045, arrayOf(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        return gameDescMap[squareId]
    }

    fun update(squareId: String?, desc: String?) {
        if (PatchProxy.proxy(arrayOf(squareId, desc), this, changeQuickRedirect, false, 57044, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null or empty ids and descriptions are dropped, so an existing entry is never blanked
        // out and get with a null id finds nothing.
        if (squareId.isNullOrEmpty() || desc.isNullOrEmpty()) {
            return
        }
        gameDescMap[squareId] = desc
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
