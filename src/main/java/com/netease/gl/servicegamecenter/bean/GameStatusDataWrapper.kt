/*
 * Pairs a game status code with optional app config and game info, plus a separate bookInfo slot.
 * The status is meant to hold one of the four STATUS_ constants and defaults to STATUS_NONE. As in
 * the other beans, equals, hashCode and toString ask Robust's PatchProxy first and only fall back
 * to using status, config and gameInfo when no patch answers.
 */
package com.netease.gl.servicegamecenter.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

data class GameStatusDataWrapper(
    @GameStatusDataWrapper.Companion.CircleGameStatus var status: Int = STATUS_NONE,
    var config: AppConfigEntity? = null,
    var gameInfo: GameInfoEntity? = null
) {
    companion object {
        /**
         * Status codes run from 1 to 4; the constructor default is 1, STATUS_NONE.
         */
        const val STATUS_NONE = 1
        const val STATUS_BOOK = 2
        const val STATUS_UPDATE = 3
        const val STATUS_REPLACE = 4

        // Robust hotfix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Marker annotation kept at runtime and applied to status; the annotation itself does not
         * restrict which Int is stored.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class CircleGameStatus
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy all ignore it; two
     * wrappers differing only in bookInfo compare equal.
     */
    var bookInfo: GameNewVersionBookInfo? = null
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 107640,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        if (other !is GameStatusDataWrapper) return false

        return this.status == other.status &&
                this.config == other.config &&
                this.gameInfo == other.gameInfo
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107639,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        return if (proxyResult.isSupported) proxyResult.result as Int
        else {
            // Int.hashCode is the value itself; for status 2 with null config and gameInfo: 2,
            // then 31*2 = 62, then 31*62 = 1922.
            var result = status.hashCode()
            result = 31 * result + (config?.hashCode() ?: 0)
            result = 31 * result + (gameInfo?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107638,
            arrayOf<Class<*>>(), String::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return Util.d("") + status + Util.d("") + config +
                Util.d("") + gameInfo + ")"
    }
}
