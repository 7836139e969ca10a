/*
 * Describes one downloadable skin and ties it to a local file. The file name joins squareId and
 * id, and the location is either an explicit filePath or the skin storage directory plus that
 * name. hasDownload checks whether the file at that location exists. Equality and hashing cover
 * the eight constructor fields and ignore filePath. The companion supplies a Gson type token for
 * string-keyed skin maps, a default-skin id check and a factory for the default skin.
 */
package com.netease.gl.service.base.assets.entity

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentMap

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
     * Set after construction; when non-null it replaces the computed location in assetsPath, and
     * it takes no part in equals or hashCode.
     */
    var filePath: String?= null

    val assetsName: String
        get() {
            // Null ids become empty strings, so squareId "s1" with id null gives "s1_" followed by
            // the Util.d suffix.
            return (squareId ?:"") + "_" + (id ?: "") + Util.d("")
        }

    val assetsPath: String?
        get() {
            // The directory path is joined directly to the name with no separator added, so it
            // must already end in one for the result to point inside that directory.
            return filePath ?: GlAssetsManager.skinStorage.directoryPath + assetsName
        }

    fun hasDownload(): Boolean {
        // Checks whichever path assetsPath yields, so a set filePath is checked instead of the
        // storage location.
        return FileUtil.isFileExists(assetsPath)
    }

    val isDefault: Boolean
        get() {
            // TextUtils.equals treats two nulls as equal, so the result depends only on the two
            // values compared.
            return TextUtils.equals(id, Util.d(""))
        }

    /**
     * filePath is not compared, so two entries of the same skin stored at different paths are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlSkinEntity) return false
        return id == other.id &&
                squareId == other.squareId &&
                name == other.name &&
                content == other.content &&
                icon == other.icon &&
                url == other.url &&
                md5 == other.md5 &&
                version == other.version
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, in constructor order, with the usual multiply-by-31
        // step; null fields add 0, so equal objects always hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + version
        return result
    }

    override fun toString(): String {
        return Util.d("") + id + Util.d("") + squareId +
                Util.d("") + name + Util.d("") + content + Util.d("") +
                icon + Util.d("") + url + Util.d("") + md5 + Util.d("") +
                version + ")"
    }

    companion object {
        const val TYPE_DEFAULT = "DEFAULT"
        /**
         * The anonymous subclass keeps the full generic type at runtime, so Gson can deserialize
         * JSON into ConcurrentMap<String, GlSkinEntity> rather than a raw map.
         */
        private val MAP_TOKEN_VALUE: TypeToken<ConcurrentMap<String, GlSkinEntity>> = object : TypeToken<ConcurrentMap<String, GlSkinEntity>>() {}
        val MAP_TOKEN: TypeToken<ConcurrentMap<String, GlSkinEntity>>
            get() {
                return MAP_TOKEN_VALUE
            }

        /**
         * Same comparison as isDefault, but for a bare id, so callers need no entity.
         */
        fun isDefaultSkin(id: String?): Boolean {
            return TextUtils.equals(Util.d(""), id)
        }

        val defaultSkin: GlSkinEntity
            get() {
                // Builds a new instance on every read, with empty squareId, icon, url and md5 and
                // version left at -1; reads compare equal because equals is field-based.
                return GlSkinEntity(Util.d(""), "", Util.d(""), Util.d(""), "", "", "")
            }
    }
}
