/*
 * Records for each user whether the collect page guide has been shown. The value is a boolean
 * preference whose key is a fixed prefix plus the uid. A null or blank uid reads as not shown and
 * is never stored.
 */
package com.netease.gl.compfeed.collect

import android.content.Context
import com.netease.gl.service.base.util.GlSharePreferencesUtil

/**
 * 收藏页引导展示记录，按 uid 存储。
 */
object CollectGuideStore {

    /**
     * 是否已展示过指定用户的收藏引导。
     */
    @JvmStatic
    fun isGuideShown(context: Context, uid: String?): Boolean {
        if (uid.isNullOrBlank()) return false
        return GlSharePreferencesUtil.getBoolean(context, guideShownKey(uid), false)
    }

    /**
     * 标记指定用户已展示过收藏引导。
     */
    @JvmStatic
    fun markGuideShown(context: Context, uid: String?) {
        if (uid.isNullOrBlank()) return
        GlSharePreferencesUtil.putBoolean(context, guideShownKey(uid), true)
    }

    private fun guideShownKey(uid: String) = "${KEY_PREFIX}${uid}"

    private const val KEY_PREFIX = "collect_page_guide_shown_"

}
