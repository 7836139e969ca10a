/*
 * Loads the bitmap for the excellent-comment share button from the theme colour's popup image,
 * suspending while the image loader fetches it. A supported redirect result is returned in its
 * place.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.graphics.Bitmap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.ThemeColorExt

internal var changeQuickRedirect: ChangeQuickRedirect? = null

internal suspend fun loadExcellentShareBitmap(activity: ScoreExcellentCommentPopupActivity, themeColor: ThemeColorExt): Bitmap? {
    val result = PatchProxy.proxy(arrayOf<Any?>(Unit), null, changeQuickRedirect, false, 25350, arrayOf<Class<*>>(Any::class.java), Any::class.java)
    if (result.isSupported) {
        return result.result as Bitmap?
    } else {
        // The loaded bitmap may be null, so callers must handle a missing image.
        return GLImageLoader.build(activity).loadBitmap(themeColor.popupExcellentShareBtnImage)
    }
}
