/*
 * Describes one skin asset, derives its stored asset name, tells whether it is the default skin,
 * and supplies a Gson type token for maps of skins keyed by string. Each hand-written member first
 * calls PatchProxy.proxy with the shared changeQuickRedirect and returns the redirected result
 * when isSupported is true; otherwise it runs its own body. equals and hashCode cover only the
 * eight constructor values, so the mutable filePath never affects equality or hashing.
 */
package com.netease.gl.service.sdk.assets.entity

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentMap

/**
 * version is -1 unless given, which is what defaultSkin gets because it passes only seven values.
 */
data class GlSkinEntity(
    val id: String?,
    val squareId: String?,
    val name: String?,
    val content: String?,
    val icon: String?,
    val url: String?,
    val md5: String?,
    val version: Int = -1
) {
    /**
     * Declared outside the constructor, so copy() does not carry it over, and equals, hashCode and
     * toString ignore it; it starts as null.
     */
    var filePath: String? = null

    val assetsName: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this, changeQuickRedirect, false, 95136, arrayOf<Class<*>>(), String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            }
            // A null squareId or id becomes empty text, so squareId "s1" with a null id gives
            // "s1_" followed by the Util.d suffix.
            return (squareId ?: "") + "_" + (id ?: "") + Util.d("")
        }

    val isDefault: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this, changeQuickRedirect, false, 95137, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // TextUtils.equals treats two nulls as equal and otherwise compares the contents.
            return TextUtils.equals(this.id, Util.d(""))
        }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 95142,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is GlSkinEntity) return false

        if (id == other.id &&
            squareId == other.squareId &&
            name == other.name &&
            content == other.content &&
            icon == other.icon &&
            url == other.url &&
            md5 == other.md5 &&
            version == other.version
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect,
            false, 95141, arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // A 31-multiplier fold with null counted as 0, matching the fields equals compares; with
        // all seven strings null and version -1 the result is -1, since Int.hashCode returns the
        // value itself.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 95140, arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Labels come from Util.d calls, null fields print as "null", and the text always ends
        // with ")" after version.
        return Util.d("") + id + Util.d("") + squareId +
                Util.d("") + name + Util.d("") + content + Util.d("") +
                icon + Util.d("") + url + Util.d("") + md5 + Util.d("") +
                version + ")"
    }

    companion object {
        /**
         * Shared by every instance and by the companion members, and read by each PatchProxy.proxy
         * call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val defaultSkin: GlSkinEntity
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    95145,
                    arrayOf<Class<*>>(),
                    GlSkinEntity::class.java
                )
                if (result.isSupported) return result.result as GlSkinEntity
                // A new object is built on every access, so two results are equal but never
                // identical; version stays -1 and filePath stays null.
                return GlSkinEntity(Util.d(""), "", Util.d(""), Util.d(""), "", "", "")
            }

        /**
         * Gson needs this TypeToken subclass to keep the generic ConcurrentMap<String,
         * GlSkinEntity> type at runtime. One instance is created when the companion initialises,
         * and the getter returns it unless the patch supplies another.
         */
        val MAP_TOKEN: TypeToken<ConcurrentMap<String, GlSkinEntity>> =
            object : TypeToken<ConcurrentMap<String, GlSkinEntity>>() {
            }
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    95143,
                    arrayOf<Class<*>>(),
                    TypeToken::class.java
                )
                @Suppress("UNCHECKED_CAST")
                if (result.isSupported) return result.result as TypeToken<ConcurrentMap<String, GlSkinEntity>>
                return field
            }

        const val TYPE_DEFAULT: String = "DEFAULT"
        fun isDefaultSkin(id: String?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(id),
                this,
                changeQuickRedirect,
                false,
                95144,
                arrayOf<Class<*>>(String::class.java),
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) return result.result as Boolean
            // Uses the same comparison as isDefault but on the passed id, so a null argument
            // follows TextUtils null handling; TYPE_DEFAULT is not used here.
            return TextUtils.equals(Util.d(""), id)
        }
    }
}
