package com.netease.gl.mkey.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class RemoteFunctionEntrance(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("icon")
        val icon: String? = null,

        @SerializedName("enable")
        val enable: Boolean? = false,

        @SerializedName("weight")
        val weight: Int? = Integer.MAX_VALUE,

        @SerializedName("type")
        val type: Int? = null,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("exclude")
        val excludeFeature: List<String>? = null
) : IFunctionEntrance {

    override fun getIconUrlCompat(): String? {
        return icon
    }

    override fun getIdCompat(): String? {
        return id
    }

    override fun getLocalIconCompat(): Int? {
        return null
    }

    override fun getNameCompat(): String? {
        return name
    }

    override fun getTypeCompat(): Int? {
        return type
    }

    override fun getUrlCompat(): String? {
        return url
    }

    override fun getWeightCompat(): Int {
        return weight ?: Int.MAX_VALUE
    }

    override fun isEnableCompat(): Boolean {
        return enable == true && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)
    }

}
