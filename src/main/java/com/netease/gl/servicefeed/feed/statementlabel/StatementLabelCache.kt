/*
 * Holds statement label configs in one in-memory list, filled by parsing a JSON array in bootstrap
 * or by swapping in a given list with replaceCache, then read by key lookup and filtering.
 * bootstrap only fills an empty cache, so a replaceCache call made first wins, while one made
 * later overwrites.
 */
package com.netease.gl.servicefeed.feed.statementlabel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 声明标签配置本地缓存（内存单例）。
 *
 * 缓存仅存内存，通过 bootstrap() 解析 JSON 或 replaceCache() 直接填充。
 *
 * 线程安全性：内部使用 volatile List 存储，读操作无锁。
 */
object StatementLabelCache {
    private const val TAG = "StatementLabelCache"

    /**
     * Writers never edit the list in place; they assign a new reference, and volatile makes that
     * swap visible to readers on other threads without locking.
     */
    @Volatile
    private var cache: List<StatementLabelItem> = emptyList()

    /**
     * 替换标签配置缓存。
     */
    @JvmStatic
    fun replaceCache(labels: List<StatementLabelItem>) {
        cache = labels
        LogUtil.d(
            Util.d(""),
            Util.d("") + labels.size
        )
    }

    /**
     * 判断缓存是否已填充。
     *
     * @return true 表示缓存已有数据，false 表示缓存为空（如尚未调用 bootstrap()）。
     */
    fun isReady(): Boolean = cache.isNotEmpty()

    /**
     * 用 bootstrap JSON 字符串初始化标签配置缓存（不写入持久化）。
     *
     * 缓存已有数据时不做覆盖。
     */
    @JvmStatic
    fun bootstrap(rawJson: String?) {
        if (rawJson.isNullOrEmpty()) return

        // 避免重复解析覆盖已有配置
        if (cache.isNotEmpty()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }

        // A failed parse or an empty array yields an empty list, which is not stored, so a later
        // bootstrap call can try again.
        val labels = parseRawJson(rawJson)
        if (labels.isNotEmpty()) {
            cache = labels
            LogUtil.d(
                Util.d(""),
                Util.d("") + labels.size + Util.d("")
            )
        }
    }

    /**
     * 解析声明标签配置 JSON 字符串，并返回标签列表。
     *
     * @param raw JSON 数组字符串，例如：
     * [{"labelKey":"...",...}]
     */
    private fun parseRawJson(raw: String?): List<StatementLabelItem> {
        return try {
            val listType = object : TypeToken<List<StatementLabelItem>>() {}.type
            // Gson may return null, for example for the JSON literal null; the elvis turns that
            // into an empty list.
            val parsed = Gson().fromJson<List<StatementLabelItem>>(raw, listType) ?: emptyList()
            LogUtil.d(Util.d(""), Util.d("") + parsed.size + Util.d("") + parsed.map { it.labelKey })
            parsed
        } catch (e: Exception) {
            // Every parse exception is logged and mapped to an empty list, so callers never see
            // it.
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            emptyList()
        }
    }

    /**
     * 根据 labelKey 查找标签配置。
     *
     * @param labelKey 标签唯一标识
     * @return 对应的标签配置，未找到返回 null
     */
    fun findByKey(labelKey: String?): StatementLabelItem? {
        if (labelKey.isNullOrEmpty()) return null
        // The linear scan returns the first match, so with duplicate keys the earliest entry wins.
        return cache.find { it.labelKey == labelKey }
    }

    /**
     * 获取默认发布诱导标签。
     */
    fun findPublishTipsLabel(): StatementLabelItem? = findByKey(Util.d(""))

    /**
     * 获取默认标签 key。
     */
    fun getDefaultKey(): String = Util.d("")

    /**
     * 获取按 priority 降序排列的生效标签配置列表（按 status 与 labelKey 过滤）。
     *
     * @return 生效标签列表
     */
    fun getAllActiveLabels(): List<StatementLabelItem> {
        // sortedByDescending is stable, so labels of equal priority keep their cache order.
        return cache
            .filter {
                it.status == Util.d("") &&
                        it.labelKey != Util.d("")
            }
            .sortedByDescending { it.priority }
    }

    /**
     * @param labelKey 标签唯一标识
     * @return 若为已生效且可见的有效配置，则返回 true；否则返回 false。
     */
    fun isVisibleInPlay(labelKey: String?): Boolean {
        val item = findByKey(labelKey)
        if (item == null) return false
        if (item.status != Util.d("")) return false
        val hasDisplayText = !item.displayText.isNullOrEmpty()
        val isPublishTips = item.labelKey == Util.d("")
        // Visible means the item exists, passes the status check, and either has non-empty display
        // text or matches the key checked for isPublishTips; the last key check can still exclude
        // it.
        return (hasDisplayText || isPublishTips) && item.labelKey != Util.d("")
    }
}
