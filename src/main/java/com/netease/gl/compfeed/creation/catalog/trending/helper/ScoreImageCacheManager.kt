/*
 * Warms the image disk cache for score-detail themes and popups: each public call launches on a
 * background IO scope and returns at once, and preloadImage fetches the original-size data.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ScoreImageCacheManager {
    private const val TAG = "ScoreImageCacheManager"

    /**
     * SupervisorJob lets later preloads still launch after one coroutine fails.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun preloadPopupImages(themeColorExt: ThemeColorExt) {
        // The five popup images load in order inside one coroutine.
        scope.launch {
            preloadImage(themeColorExt.popupExcellentBgImage)
            preloadImage(themeColorExt.popupExcellentIcon)
            preloadImage(themeColorExt.popupExcellentMaskTopImage)
            preloadImage(themeColorExt.popupExcellentMaskBottomImage)
            preloadImage(themeColorExt.popupExcellentShareBtnImage)
        }
    }

    /** Preloads the theme image of a score detail page in the background. */
    fun preloadThemeImage(url: String) {
        scope.launch { preloadImage(url) }
    }

    private fun preloadImage(url: String?) {
        if (url.isNullOrBlank()) return

        try {
            // The DATA strategy stores the fetched source bytes on disk, not decoded copies.
            GLImageLoader.build(ContextProvider.getGlobalContext())
                .options()
                .setAsDrawable()
                .setStrategy(DiskCacheStrategy.DATA)
                .downloadOnly(url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            LogUtil.d(Util.d(""), Util.d("") + url)

        } catch (e: Exception) {
            // Errors are logged with the url and not rethrown, so a bad url only skips that image.
            LogUtil.e(Util.d(""), Util.d("") + url + Util.d("") + e.message, e)
        }
    }
}
