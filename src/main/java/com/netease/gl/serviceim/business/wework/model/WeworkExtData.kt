/*
 * Holds parsed extension data made of external and gm sections plus an OS filter list. A shared
 * list type token lets callers parse JSON arrays of it.
 */
package com.netease.gl.serviceim.business.wework.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import java.io.Serializable

class WeworkExtData: Serializable {

    @SerializedName("external")
    var external: WeworkExternal? = null

    @SerializedName("filterOs")
    var filterOs: List<String>? = null

    @SerializedName("gm")
    var gm: WeworkGameMaster? = null

    fun filterAndroid(): Boolean {
        // True only when filterOs contains the string returned by Util.d; a null list gives false.
        return filterOs?.contains(Util.d("")) ?: false
    }

    fun isInValid(): Boolean {
        return gm == null || external == null
    }

    companion object {
        private val listTypeToken = object : TypeToken<List<WeworkExtData>>() {}

        fun getLIST_TYPE_TOKEN(): TypeToken<List<WeworkExtData>> {
            return listTypeToken
        }
    }

}
