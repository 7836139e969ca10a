/*
 * Holds one search recommendation that pairs a game with an optional banner and an optional tool
 * list. equals, hashCode and toString are written out by hand, and each first lets a loaded Robust
 * patch supply the result through PatchProxy. Only the three constructor values take part in
 * equality and hashing, so the mutable gameInfoEntity can change without affecting either.
 */
package com.netease.gl.servicesearch.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

data class SearchGameRecItem(val game: SimpleGame, val banner: SimpleBanner?, val tools: List<SimpleTool>?) {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Declared in the class body, so equals and hashCode below ignore it; two items with different
     * game info still compare equal.
     */
    var gameInfoEntity: GameInfoEntity? = null

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 119545, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else if (this === other) {
            true
        } else {
            if (other is SearchGameRecItem) {
                // The tools lists compare element by element in order, so equal contents match
                // even when they are different list objects.
                return game == other.game && banner == other.banner && tools == other.tools
            }
            false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119544, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // Null banner or tools count as 0. Example: with both null, the hash is game.hashCode() *
        // 961.
        return if (result.isSupported) result.result as Int else (game.hashCode() * 31 + (banner?.hashCode()
                ?: 0)) * 31 + (tools?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119543, arrayOf<Class<*>>(), String::class.java)
        // The fields are joined with the text returned by Util.d, and the result ends with ")".
        return if (result.isSupported) result.result as String else Util.d("") + game + Util.d("") + banner + Util.d("") + tools + ")"
    }
}
