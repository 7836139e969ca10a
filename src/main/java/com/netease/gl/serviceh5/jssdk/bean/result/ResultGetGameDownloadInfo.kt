package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultGetGameDownloadInfo {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("packageName")
    var packageName: String? = null

    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultGetGameDownloadInfo>>() {}
    }
}
