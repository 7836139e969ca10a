/*
 * Loads the layout's original cover image into its cover view, logs the feed entity's column
 * index, and returns Unit as its result.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

internal class VideoInfoCoverUpdate(private val layout: VideoContainerLayout) {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 35623, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported)
            return result.result

        GLImageLoader.build(layout.mContext)
            .options().load(layout.coverOriginal).into(layout.ivCover)

        // If the feed entity or its column info is null, the template inserts the text null where
        // the index would be.
        layout.log(
            "${Util.d(
                ""
            )}${layout.getFeedEntity()?.columnInfo?.columnShowIndex}${Util.d("")}"
        )
        return Unit
    }

}
