/*
 * Carries the feed, hero and suit identifiers of one suit entry as a serializable value that Gson
 * reads by the listed JSON keys. It also provides a ready type token for reading a JSON list of
 * these entries. As in the other widget, equals, hashCode, toString and the token getter each call
 * PatchProxy.proxy first and use its result when it is supported. Otherwise they fall back to the
 * field-based logic here.
 */
package com.netease.gl.servicefeed.feed.model.widget

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.io.Serializable

data class FeedSuitWidget(
    @SerializedName("feedId")
    val feedId: String? = null,
    @SerializedName("heroId")
    val heroId: String? = null,
    @SerializedName("heroName")
    val heroName: String? = null,
    @SerializedName("suitId")
    val suitId: String? = null,
    @SerializedName("suitName")
    val suitName: String? = null,
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gson cannot see a generic element type through erasure, so this anonymous TypeToken
         * subclass carries List<FeedSuitWidget> for deserializing arrays. The getter returns the
         * stored instance unless the proxy supplies one. Inside the companion, the this passed to
         * the proxy is the companion object.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<FeedSuitWidget>> = object : TypeToken<List<FeedSuitWidget>>() {}
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    105223,
                    arrayOf<Class<*>>(),
                    TypeToken::class.java
                )
                // The cast is unchecked because the generic argument is erased at run time, so
                // only the raw TypeToken class is verified here.
                @Suppress("UNCHECKED_CAST")
                return if (result.isSupported) result.result as TypeToken<List<FeedSuitWidget>> else field
            }
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            105222,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (this === other) return true
            if (other is FeedSuitWidget) {
                // Two instances are equal only when all five fields match, which is the same set
                // of fields hashCode folds in.
                if (feedId == other.feedId && heroId == other.heroId && heroName == other.heroName && suitId == other.suitId && suitName == other.suitName) {
                    return true
                }
            }
            return false
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            105221,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // This is the nested form of the 31-multiplier fold, with null counting as 0. For example,
        // with only feedId "a" set, its hash 97 is multiplied by 31 four times, giving 89581537.
        return ((((feedId?.hashCode() ?: 0) * 31 + (heroId?.hashCode() ?: 0)) * 31 + (heroName?.hashCode()
            ?: 0)) * 31 + (suitId?.hashCode()
            ?: 0)) * 31 + (suitName?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            105220,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Uses the same layout as CpsGameWidget's text form: each field follows a piece from
        // Util.d, and the text is closed by a parenthesis.
        return "${Util.d("")}${feedId}${Util.d("")}${heroId}${Util.d("")}${heroName}${Util.d("")}${suitId}${Util.d(
            ""
        )}${suitName})"
    }
}
