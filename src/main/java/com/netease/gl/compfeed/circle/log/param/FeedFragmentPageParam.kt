package com.netease.gl.compfeed.circle.log.param

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

/**
 * 信息流页面所在圈子的页面参数.
 */
class FeedFragmentPageParam(
    key: String?,
    @SerializedName("square_id") val squareId: String?,
    @SerializedName("square_name") val squareName: String?
) : Param(key)
