/*
 * Holds three mutable channel settings and gives them data-class behaviour: destructuring, copy,
 * value equality, hashing and a text form. Each of these methods first asks PatchProxy whether a
 * patch registered through changeQuickRedirect handles the call. If one does, the method returns
 * the patch's result; otherwise it runs its own body.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

class ChannelConfigExt(
    var gameOrder : String?,
    var gameNum : Int,
    var content_channel_recommendNum:Int,
) {

    companion object {
        /**
         * Kept as a static field so PatchProxy can reach it from Java; while it is null, every
         * method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    operator fun component1(): String? {
        return gameOrder
    }

    operator fun component2(): Int {
        return gameNum
    }

    operator fun component3(): Int {
        return content_channel_recommendNum
    }

    /**
     * Omitted arguments keep this object's values, so copy(gameNum = 5) changes only gameNum.
     */
    fun copy(
        gameOrder: String? = this.gameOrder,
        gameNum: Int = this.gameNum,
        content_channel_recommendNum: Int = this.content_channel_recommendNum,
    ): ChannelConfigExt {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameOrder, gameNum, content_channel_recommendNum), this, changeQuickRedirect, false, 33041, arrayOf<Class<*>?>(
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), ChannelConfigExt::class.java)
        if (result.isSupported) {
            return result.result as ChannelConfigExt
        }

        return ChannelConfigExt(gameOrder, gameNum, content_channel_recommendNum)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 33045, arrayOf<Class<*>>(
            Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) {
            return true
        }

        if (other !is ChannelConfigExt) {
            return false
        }

        // Two null gameOrder values compare as equal.
        return ((gameOrder == other. gameOrder) &&
            (gameNum == other.gameNum) &&
            (content_channel_recommendNum == other.content_channel_recommendNum))
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33044, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }

        // A null gameOrder hashes to 0, so with gameNum 2 and content_channel_recommendNum 3 the
        // result is 0*31+2=2, then 2*31+3=65. The fields are mutable, so changing one after
        // storing the object in a hash set hides it from lookups.
        var result1 = gameOrder.hashCode()
        result1 = 31 * result1 + gameNum.hashCode()
        result1 = 31 * result1 + content_channel_recommendNum.hashCode()
        return result1
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 33043, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        // Joins the three values with text from Util.d and ends with ")".
        return Util.d("") +
            gameOrder +
            Util.d("") +
            gameNum +
            Util.d("") +
            content_channel_recommendNum +
            ")"
    }
}
