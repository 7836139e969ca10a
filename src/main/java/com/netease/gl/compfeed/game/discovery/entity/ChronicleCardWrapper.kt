/*
 * Wraps two kinds of chronicle card data behind IChronicleCard so a list can handle them alike.
 * Each subclass holds one data object, reports a fixed card type and reads its item id and square
 * id from that object. Every method except getCardType first passes its call to PatchProxy.proxy
 * with the class's changeQuickRedirect and its own id. When that result reports isSupported, its
 * value is returned and the normal body is skipped.
 */
package com.netease.gl.compfeed.game.discovery.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * Sealed, so these two nested data classes are the only card kinds, and a when over them can be
 * exhaustive.
 */
sealed class ChronicleCardWrapper : IChronicleCard {

    /**
     * The item id comes from the nested gameMemorabilia, which may be null; the square id comes
     * from the wrapper itself.
     */
    data class GameMemorabilia(val data: GameMemorabiliaGameInfoWrapper) : ChronicleCardWrapper() {

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * This is a computed property that reads data on each access, so it is null whenever data
         * holds no memorabilia.
         */
        val gameMemorabilia: GameMemorabiliaData?
            get() {
                val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55218, arrayOf<Class<*>>(), GameMemorabiliaData::class.java)
                if (patchProxyResult.isSupported) return patchProxyResult.result as GameMemorabiliaData?
                return data.gameMemorabilia
            }

        override fun getCardType(): Int {
            // The value is fixed per subclass, 1 here and 2 for ReturnUserBigCard, so callers can
            // tell the kinds apart by number.
            return 1
        }

        /**
         * Returns null when gameMemorabilia or its itemId is null.
         */
        override fun getItemId(): String? {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55217, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String?
            return data.gameMemorabilia?.itemId
        }

        override fun getSquareId(): String? {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55216, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String?
            return data.squareId
        }

        /**
         * Written out by hand, but like the generated version it compares only data, so distinct
         * wrappers around equal data are equal.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 55223, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
            if (this === other) return true
            if (other !is GameMemorabilia) return false
            return data == other.data
        }

        /**
         * Hashes only data, which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55222, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return (patchProxyResult.result as Int)
            return data.hashCode()
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55221, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            // The text is Util.d's result for an empty string, followed by data's own toString and
            // a closing parenthesis.
            return Util.d("") + data + ")"
        }
    }

    /**
     * The item id is the id of rawMaterialItem, and it is null when that item is absent.
     */
    data class ReturnUserBigCard(val data: ReturnUserBigCardVBean) : ChronicleCardWrapper() {

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getCardType(): Int {
            return 2
        }

        override fun getItemId(): String? {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55225, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String?
            return data.rawMaterialItem?.id
        }

        override fun getSquareId(): String? {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55224, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String?
            return data.squareId
        }

        /**
         * Checks identity first, then equality of data; a GameMemorabilia never equals a
         * ReturnUserBigCard.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 55230, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
            if (this === other) return true
            if (other !is ReturnUserBigCard) return false
            return data == other.data
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55229, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return (patchProxyResult.result as Int)
            return data.hashCode()
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 55228, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            return Util.d("") + data + ")"
        }
    }
}
