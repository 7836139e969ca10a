/*
 * Describes one plugin-manager package: its version code, the versions that force an update, the
 * compatible GL version, a url and an md5, with Gson JSON keys fixed by SerializedName. equals and
 * hashCode both cover all five fields, with null treated as a value of its own, so two configs
 * match only when every field matches.
 */
package com.netease.gl.host.entity

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

data class PluginManagerConfig(
    @SerializedName("versionCode") var versionCode: Int?, //版本号
    @SerializedName("forceUpdateVersionCode") var forceUpdateVersionCode: String?, //强制更新的版本信息
    @SerializedName("compatGLVersion") var compatGLVersion: String?,  //兼容的GL版本号
    @SerializedName("url") var url: String?,
    @SerializedName("md5") var md5: String?
) : Serializable{
    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0. For
     * example, versionCode 2 with every other field null gives 2 * 31^4 = 1847042.
     */
    override fun hashCode(): Int {
        var result = versionCode?.hashCode() ?: 0
        result = 31 * result + (forceUpdateVersionCode?.hashCode() ?: 0)
        result = 31 * result + (compatGLVersion?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // 类型检查
        if (other !is PluginManagerConfig) return false

        // 字段逐个比较
        if (versionCode != other.versionCode) {
            return false
        }
        if (forceUpdateVersionCode != other.forceUpdateVersionCode) {
            return false
        }
        if (compatGLVersion != other.compatGLVersion) {
            return false
        }

        if (url != other.url) {
            return false
        }
        if (md5 != other.md5) {
            return false
        }
        return true
    }

    /**
     * Each field follows its own label, and a null field prints as null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Util.d("")).append(versionCode)
        builder.append(Util.d("")).append(forceUpdateVersionCode)
        builder.append(Util.d("")).append(compatGLVersion)
        builder.append(Util.d("")).append(url)
        builder.append(Util.d("")).append(md5)
        builder.append(")")
        return builder.toString()
    }
}
