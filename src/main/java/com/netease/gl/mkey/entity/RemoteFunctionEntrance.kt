/*
 * Maps a JSON function-entry record through Gson and exposes it through the IFunctionEntrance
 * compat properties, most of which return a field unchanged. The weight getter falls back to
 * Int.MAX_VALUE, the local icon is never set, and enablement requires the flag plus a non-empty id
 * and name.
 */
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

    override val iconUrlCompat: String?
        get() {
        return icon
    }

    override val idCompat: String?
        get() {
        return id
    }

    override val localIconCompat: Int?
        get() {
        // Always null here, so only the icon URL is available.
        return null
    }

    override val nameCompat: String?
        get() {
        return name
    }

    override val typeCompat: Int?
        get() {
        return type
    }

    override val urlCompat: String?
        get() {
        return url
    }

    override val weightCompat: Int
        get() {
        // An explicit JSON null for weight gives Int.MAX_VALUE, matching the constructor default.
        return weight ?: Int.MAX_VALUE
    }

    override val isEnableCompat: Boolean
        get() {
        // Null enable counts as disabled; for example, enable=true with a null id still gives
        // false.
        return enable == true && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)
    }

}
