/*
 * Holds the webview's visible and hidden-offset heights, plus a Gson type token to parse them
 * wrapped in a Result.
 */
package com.netease.gl.self.ui.card

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultMyPageScrollInfo(
    var webviewVisibleHeight: Int,
    var webviewHiddenOffsetHeight: Int
) {

    companion object {
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultMyPageScrollInfo>>() {}
    }
}
