package com.netease.gl.plugin.base

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.io.Serializable

data class PluginConfig(
        @SerializedName("versionCode")
        var versionCode: Int?,
        @SerializedName("uuid")
        var uuid: String?,
        @SerializedName("forceUpdateVersionCode")
        var forceUpdateVersionCode: String?,
        @SerializedName("compatGLVersion")
        var compatGLVersion: String?,
        /** Single-URL format */
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("md5")
        var md5: String? = null,
        /** Multi-variant format, one entry for each package */
        @SerializedName("urls")
        var urls: List<PluginUrlVariant>? = null
) : Serializable {
    /**
     * Gets the variant whose package name matches the given one.
     *
     * @param packageName Package name of the host App
     * @return the matching PluginUrlVariant, or null if urls is null or nothing matches
     */
    fun getUrlForPackage(packageName: String): PluginUrlVariant? {
        return urls?.firstOrNull { it.packageName == packageName }
    }

    /**
     * Checks whether a multi-variant URL list exists.
     */
    fun isMultiVariantFormat(): Boolean {
        return !urls.isNullOrEmpty()
    }

    /**
     * Gets the list of supported package names.
     */
    fun getSupportedPackageNames(): List<String> {
        return urls?.map { it.packageName } ?: emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginConfig) return false
        return versionCode == other.versionCode &&
            uuid == other.uuid &&
            forceUpdateVersionCode == other.forceUpdateVersionCode &&
            compatGLVersion == other.compatGLVersion &&
            url == other.url &&
            md5 == other.md5 &&
            urls == other.urls
    }

    override fun hashCode(): Int {
        var result = versionCode?.hashCode() ?: 0
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (forceUpdateVersionCode?.hashCode() ?: 0)
        result = 31 * result + (compatGLVersion?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Util.d("")}$versionCode${Util.d("")}$uuid${Util.d("")}$forceUpdateVersionCode${Util.d("")}$compatGLVersion${Util.d("")}$url${Util.d("")}$md5${Util.d("")}$urls)"
    }

    companion object {
        private val LIST_TYPE_TOKEN: TypeToken<List<PluginConfig>> = object : TypeToken<List<PluginConfig>>() {}

        /**
         * Parses JSON into a PluginConfig.
         *
         * When urls is present but neither url nor md5 is set, url and md5 are
         * filled from the variant matching the context's package name.
         *
         * @param context Context for retrieving packageName; can be null
         * @param json    JSON string
         * @return the parsed PluginConfig, or null if parsing fails
         */
        fun fromJson(context: Context?, json: String): PluginConfig? {
            val config = JsonUtil.fromJson(json, PluginConfig::class.java) ?: return null
            // Has urls but no specific URL/MD5 → try route by packageName
            if (!config.urls.isNullOrEmpty() && config.url == null && config.md5 == null && context != null) {
                val packageName = context.packageName
                val variant = config.getUrlForPackage(packageName)
                if (variant != null) {
                    config.url = variant.url
                    config.md5 = variant.md5
                }
            }
            return config
        }

        fun getLIST_TYPE_TOKEN(): TypeToken<List<PluginConfig>> {
            return LIST_TYPE_TOKEN
        }
    }
}
