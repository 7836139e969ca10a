package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.google.gson.annotations.SerializedName

/**
 * 分组过滤条件
 */
internal data class ScoreBoardGroupFilterExt(

        /**
         * 过滤的入口列表
         */
        @SerializedName("entranceList")
        val entranceList: List<String>? = null
)
