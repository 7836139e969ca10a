/*
 * Supplies MaterialItem entries parsed from one fixed JSON string. getMockItems first consults the
 * patch proxy, and otherwise parses the JSON into MockResponseWrapper, keeps its result's non-null
 * items and logs their count.
 */
package com.netease.gl.compfeed.game.discovery.manager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.GetCpsRecMaterialResp
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * Lost User Reach 卡片 Mock 数据
 *
 * 从单个 JSON 字符串解析，包含 GetCpsRecMaterialResp
 */
object LostUserReachMockData {

    private const val TAG = "LostUserReachMockData"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 单个 JSON 字符串
    private val MOCK_JSON = StringDecrept.de("")

    /**
     * 获取 Mock 数据列表
     */
    fun getMockItems(): List<MaterialItem> {
        val patchRes= PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            55398,
            arrayOf<Class<*>>(),
            MutableList::class.java
        )
        // A supported patch result is returned as is, and JSON parsing is skipped.
        if (patchRes.isSupported) {
            return patchRes.result as MutableList<MaterialItem>
        } else {
            return try {
                val wrapper = JsonUtil.fromJson(MOCK_JSON, LostUserReachMockData.MockResponseWrapper::class.java)
                val result = wrapper?.result
                // A null wrapper, result or items list gives an empty list, and null entries are
                // dropped; for example, items [a, null, b] yields [a, b].
                val items = result?.items?.filterNotNull() ?: emptyList<MaterialItem>()
                LogUtil.i(Util.d(""), Util.d("") + items.size + Util.d(""))
                items
            } catch (e: Exception) {
                // Any Exception raised while parsing is logged with its message and swallowed, so
                // callers get an empty list instead of an error.
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                emptyList()
            }
        }
    }

    /**
     * Mock JSON 的外层包装
     */
    data class MockResponseWrapper(
        val code: Int?,
        val result: GetCpsRecMaterialResp?
    )
}
