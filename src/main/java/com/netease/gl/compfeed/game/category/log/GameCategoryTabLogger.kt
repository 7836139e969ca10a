/*
 * Builds attribute maps for category-tab recommend exposure and click events and sends them to the
 * service log SDK's event tracker. Each public method creates a fresh HashMap and lets
 * fillPageInfo add the page fields first. It then adds its own arguments under keys from Util.d
 * and tracks the event. The object keeps no state between calls.
 */
package com.netease.gl.compfeed.game.category.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * 埋点
 */
object GameCategoryTabLogger {

    private const val EXPOSURE_CLASSIFY_TAB_RECOMMEND = "exposure_gamesquare_classifytab_recommend"
    private const val CLK_CLASSIFY_TAB_RECOMMEND = "clk_gamesquare_classifytab_recommend"

    private const val KEY_SECOND_TAB = "second_tab"
    private const val KEY_INFO = "info"
    private const val KEY_EXPERIMENT = "experiment"
    private const val KEY_VISIT_LOCATION = "visit_location"

    /**
     * 分类 Tab 推荐曝光
     */
    @JvmStatic
    fun exposureClassifyTabRecommend(
        pageId: String?,
        secondTab: String,
        info: String,
        experiment: String = ""
    ) {
        val attributes = HashMap<String, String>()
        fillPageInfo(attributes, pageId)
        // When callers omit experiment, it is sent as an empty string rather than left out.
        attributes[Util.d("")] = secondTab
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 分类 Tab 推荐点击
     */
    @JvmStatic
    fun clickClassifyTabRecommend(
        pageId: String?,
        secondTab: String,
        info: String,
        visitLocation: String,
        experiment: String = ""
    ) {
        val attributes = HashMap<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[Util.d("")] = secondTab
        attributes[Util.d("")] = info
        attributes[Util.d("")] = experiment
        // The click event sends the same fields as the exposure event, plus the visit location.
        attributes[Util.d("")] = visitLocation
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    private fun fillPageInfo(attributes: HashMap<String, String>, pageId: String?) {
        // A null pageId skips the PageManager lookup and takes the fallback branch below.
        val pageInfo = if (pageId != null) {
            PageManager.getInfo(pageId)
        } else {
            null
        }
        val pageParam = Util.d("")
        val pageName = Util.d("")
        // Both page entries are written on either branch, so every tracked event carries them even
        // when the id is null or PageManager has no info for it.
        if (pageInfo != null) {
            attributes[pageName] = pageInfo.param.key
            attributes[pageParam] = pageInfo.param.toJsonString()
        } else {
            attributes[pageName] = ""
            attributes[pageParam] = Util.d("")
        }
    }

}
