/*
 * Holds a feed module with a title, a list of game cards and a list of small ad cards, mapped from
 * JSON keys of the same names through Gson's SerializedName. Its equals, hashCode and toString
 * each defer to a Robust patch through PatchProxy when one is set in changeQuickRedirect.
 * Otherwise they compare, hash or print all three fields.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class PlayingGameModuleData(
        @SerializedName("title") val title: String,
        @SerializedName("gameCards") val gameCards: List<PlayingGameCardData>,
        @SerializedName("adSmallCards") val adSmallCards: List<GameAdSmallCardData>
) {
    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 104831, arrayOf(Any::class.java), Boolean::class.java).let {
        if (it.isSupported) {
            return@let it.result as Boolean
        } else if (this === other) {
            return@let true
        } else if (other !is PlayingGameModuleData) {
            return@let false
        } else {
            // Lists compare element by element in order, so the same cards in a different order
            // make two modules unequal.
            return@let title == other.title && gameCards == other.gameCards && adSmallCards == other.adSmallCards
        }
    }

    override fun hashCode(): Int = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104830, arrayOf(), Int::class.java).let {
        if (it.isSupported) {
            return@let it.result as Int
        } else {
            // If title, gameCards and adSmallCards hash to 1, 2 and 3, the result is (1*31+2)*31+3
            // = 1026. The arithmetic wraps around on Int overflow.
            return@let (title.hashCode() * 31 + gameCards.hashCode()) * 31 + adSmallCards.hashCode()
        }
    }

    override fun toString(): String = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104829, arrayOf(), String::class.java).let{
        if(it.isSupported) {
            return@let it.result as String
        } else {
            return@let Util.d("") + title.toString() + Util.d("") + gameCards.toString() + Util.d("") + adSmallCards.toString() + ")"
        }
    }

    companion object {
        // Set by the Robust hotfix runtime to redirect patched methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
