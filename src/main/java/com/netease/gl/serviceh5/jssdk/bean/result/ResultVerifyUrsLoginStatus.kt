package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

/** The sign code (MD5 of the account) of the account that the page's login check found. */
class ResultVerifyUrsLoginStatus(
    @SerializedName("signCode")
    val signCode: String?,
) {
    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultVerifyUrsLoginStatus>>() {}
    }
}
