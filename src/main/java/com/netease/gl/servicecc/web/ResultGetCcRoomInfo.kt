/*
 * Holds room identifiers that Gson reads from JSON; each field is a nullable string and stays null
 * when its key is absent.
 */
package com.netease.gl.servicecc.web

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

data class ResultGetCcRoomInfo(
    @SerializedName(value = "roomId")
    val roomId: String? = null,
    @SerializedName(value = "subCid")
    val subCid: String? = null,
    @SerializedName(value = "topCid")
    val topCid: String? = null,
    @SerializedName(value = "entrance")
    val entrance: String? = null,
    @SerializedName(value = "ccId")
    val ccId: String? = null,
) {
    companion object {

        /**
         * The anonymous subclass keeps the full generic type, which erasure would otherwise drop,
         * so Gson can parse the wrapped result.
         */
        val RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetCcRoomInfo>> = object : TypeToken<Result<ResultGetCcRoomInfo>>() {}
    }
}
