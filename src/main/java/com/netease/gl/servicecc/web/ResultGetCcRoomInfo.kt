package com.netease.gl.servicecc.web

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.host.libs.cc.IGetCcRoomInfo
import com.netease.gl.serviceh5.jssdk.bean.Result

data class ResultGetCcRoomInfo(
    @SerializedName(value = "roomId")
    override val roomId: String? = null,
    @SerializedName(value = "subCid")
    override val subCid: String? = null,
    @SerializedName(value = "topCid")
    override val topCid: String? = null,
    @SerializedName(value = "entrance")
    override val entrance: String? = null,
    @SerializedName(value = "ccId")
    override val ccId: String? = null,
) : IGetCcRoomInfo {
    companion object {

        val RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetCcRoomInfo>> = object : TypeToken<Result<ResultGetCcRoomInfo>>() {}
    }
}
