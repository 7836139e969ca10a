/*
 * Gson model wrapping a list of ComicWatchInfoItem entries. The companion token parses the
 * surrounding Result envelope.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultGetComicWatchInfo(
    @SerializedName("list")
    val list: List<ComicWatchInfoItem>,
) {

    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultGetComicWatchInfo>>() {}
    }
}
