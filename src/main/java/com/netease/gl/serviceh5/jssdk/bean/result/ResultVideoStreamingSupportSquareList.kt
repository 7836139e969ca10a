/*
 * Wraps the list of supported streaming squares, parsed by Gson through the companion type token.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultVideoStreamingSupportSquareList(
    val list: List<VideoStreamingSupportSquare>? = null
) {
    companion object {
        var RESULT_TYPE_TOKEN: TypeToken<Result<ResultVideoStreamingSupportSquareList>> =
            object : TypeToken<Result<ResultVideoStreamingSupportSquareList>>() {}
    }
}
