/*
 * Holds a list of comic tabs, with an optional default tab id and extra config. It works out the
 * visible tabs, tab lookups and the default selection from that list. Visibility is worked out
 * again on every call from each tab's displayCondition, so results can differ between calls if
 * those conditions change.
 */
package com.netease.gl.compfeed.comic.model

import com.netease.xcrash.Util

/**
 * Tab 配置类，包含所有 Tab 配置及扩展信息
 */
data class TabConfig(
    /**
     * Tab 列表
     */
    val tabs: List<ComicTab>,

    /**
     * 默认展示的 Tab ID
     */
    val defaultTabId: String? = null,

    /**
     * 扩展配置
     */
    val extConfig: String? = null
) {
    companion object {
        /**
         * 创建默认配置
         * 包含：推荐、剧场、历史、福利
         */
        fun createDefault(): TabConfig {
            return TabConfig(
                tabs = listOf(
                    ComicTab.createRecommendTab(),
                    ComicTab.createTheaterTab(),
                    ComicTab.createHistoryTab(),
                    ComicTab.createWelfareTab()
                ),
                defaultTabId = Util.d("")
            )
        }
    }

    /**
     * 获取可见的 Tab 列表（按 sortOrder 排序）
     */
    fun getVisibleTabs(): List<ComicTab> {
        // Tabs are filtered before sorting. sortedBy is stable, so tabs with equal sortOrder keep
        // their list order.
        return tabs.filter { it.displayCondition.isSatisfied() }
            .sortedBy { it.sortOrder }
    }

    /**
     * 根据 ID 查找 Tab
     */
    fun findTabById(tabId: String?): ComicTab? {
        // Searches every tab, hidden ones included. If ids repeat, the first tab in the list wins.
        return tabs.find { it.id == tabId }
    }

    /**
     * 根据 ID 查找可见的 Tab
     */
    fun findVisibleTabById(tabId: String?): ComicTab? {
        // A tab that exists but fails its display condition yields null here.
        return getVisibleTabs().find { it.id == tabId }
    }

    /**
     * 获取默认选中的 Tab
     */
    fun getDefaultTab(): ComicTab? {
        // A null or empty id falls back to the first visible tab by sortOrder. Any other id is
        // looked up among all tabs, hidden ones included, and an unmatched id returns null with no
        // fallback.
        if (defaultTabId.isNullOrEmpty()) {
            return getVisibleTabs().firstOrNull()
        }
        return findTabById(defaultTabId)
    }

    /**
     * 验证配置是否有效
     */
    fun isValid(): Boolean {
        // True only when at least one tab passes its display condition.
        return tabs.isNotEmpty() && getVisibleTabs().isNotEmpty()
    }
}
