/*
 * Parses one fixed JSON string into RecommendTabData, logs the group count, and returns null
 * instead of throwing when parsing fails.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.model.RecommendTabData
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 推荐Tab Mock数据
 */
object RecommendTabMockJson {
    private const val TAG = "RecommendTabMockJson"
    /**
     * Set once when the object is first used, so every call parses the same text.
     */
    private val MOCK_JSON =
        StringDecrept.de("")

    fun getMockRecommendTabData(): RecommendTabData? {
        val tag = Util.d("")
        return try {
            val data =
                JsonUtil.fromJson(MOCK_JSON, RecommendTabData::class.java)
            // Log how many groups the mock data contains
            LogUtil.i(tag, Util.d("") + (data?.groups?.size ?: 0) + Util.d(""))
            data
        } catch (e: Exception) {
            LogUtil.e(tag, Util.d("") + e.message)
            // Callers get null after any parse exception, just as when fromJson itself yields
            // null.
            null
        }
    }
}
