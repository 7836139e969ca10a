/*
 * Derives an id from a theme's card text colour and scheme stroke colour, and makes sure the
 * theme's scheme detail background image is stored in the open share directory under a file name
 * built from that id. saveToShareFolder starts a download only when that file is not already
 * there, and returns the id right away without waiting for the download.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util
import java.io.File

object ScoreRankSchemeReplyResourceUtils {
    private fun generateSchemeReplyResourceId(data: ThemeColorExt?): String {
        // The two colour values are joined into one string before the replacement; a null theme
        // gets a fixed id instead.
        return if (data != null) {
            "${data.cardTextColor}${data.schemeStrokeColor}".replace(Util.d(""), Util.d(""))
        } else {
            Util.d("")
        }
    }

    private fun getSaveFile(data: ThemeColorExt?):String{
        // The file path is the share directory, then the id, then a suffix, so themes with the
        // same colour pair map to the same file.
        return GodLikeTargetDirCreatorHelper.getOpenShareDir(AppProfile.getContext())+generateSchemeReplyResourceId(data)+Util.d("")
    }

    fun saveToShareFolder(themeColorExt: ThemeColorExt?):String{
            val id = generateSchemeReplyResourceId(themeColorExt)
            val filePath = getSaveFile(themeColorExt)
            // An existing file is reused as it is, so a new background URL for the same colours
            // does not replace it.
            if(filePath.isNotEmpty() && !FileUtil.isFileExists(filePath)){
                // The download runs asynchronously, so the file may not exist yet when the id is
                // returned.
                GLImageLoader.build(GLAppProfile.getContext()).options().download(themeColorExt?.schemeDetailBgUrl,object :CustomTarget<File>(){
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        FileUtil.copyFile(resource, File(filePath))
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
            }
            return id
    }


}
