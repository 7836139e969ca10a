package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

/** The account ticket handed to the page, with the product it was issued for. */
class ResultTokenGetTicket(
    @SerializedName("product")
    val product: String?,
    @SerializedName("ticket")
    val ticket: String?,
) {
    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultTokenGetTicket>>() {}
    }
}
