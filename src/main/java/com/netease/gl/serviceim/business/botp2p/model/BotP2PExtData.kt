/*
 * Gson-mapped bot chat extra data with an OS filter check.
 */
package com.netease.gl.serviceim.business.botp2p.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import java.io.Serializable

class BotP2PExtData : Serializable {
    @SerializedName("filterOs")
    var filterOs: List<String>? = null

    /**
     * False when filterOs is null; otherwise true only if the list holds the string returned by
     * Util.d.
     */
    fun filterAndroid(): Boolean {
        return if (filterOs == null) {
            false
        } else filterOs!!.contains(Util.d(""))
    }

    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<BotP2PExtData>>() {}
    }
}
