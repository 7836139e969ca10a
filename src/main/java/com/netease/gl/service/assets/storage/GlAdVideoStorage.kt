/*
 * Caches ad videos as files in one app directory, each named by the MD5 hex of its video URL.
 * download builds the path with getAssetPath and skips URLs already stored. Before a new download
 * it evicts the oldest file once ten or more exist. Every method first asks PatchProxy whether a
 * patch handles it and, if so, returns that result instead.
 */
package com.netease.gl.service.assets.storage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.IAdVideo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import java.io.File

class GlAdVideoStorage : IAdVideo<AdData> {
    /**
     * The first value computed, from a patch or from the directory helper, is cached for the life
     * of this instance.
     */
    private val directoryPathDelegate = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 84953, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            result.result as String
        } else {
            GodLikeTargetDirCreatorHelper.getAdVideoDir(AppProfile.getContext())
        }
    }

    private fun getDirectoryPath(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 84949,
                arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else directoryPathDelegate.value
    }

    private fun tryClearDir() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 84952, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            val file = File(getDirectoryPath())
            val files: Array<File> = file.listFiles()
            // Oldest first, so files[0] is the one to evict.
            files.sortWith { file1, file2 -> file1.lastModified().compareTo(file2.lastModified()) }
            // Evicts one file per call: with 12 files present only the oldest is removed, leaving
            // 11 before the new download.
            if (file.exists() && file.listFiles()?.size ?: 0 >= 10) {
                com.netease.gl.glbase.util.file.FileUtil.deleteFile(files[0])
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * Returns true only when a download is started; a null asset, a null videoUrl or an already
     * stored file gives false.
     */
    override fun download(asset: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(asset), this, changeQuickRedirect, false, 84951, arrayOf<Class<*>>(AdData::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (asset?.videoUrl != null) {
            val assetPath = getAssetPath(asset)
            if (!FileUtil.isFileExists(assetPath)) {
                tryClearDir()
                GlFileDownloader.start(asset.videoUrl, assetPath, null, null)
                return true
            }
        }
        return false
    }

    /**
     * The same URL always gives the same file name, which lets download recognise videos it has
     * already fetched.
     */
    override fun getAssetPath(asset: AdData): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(asset), this, changeQuickRedirect, false, 84950, arrayOf<Class<*>>(AdData::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else getDirectoryPath() + MD5.strHex(asset.videoUrl)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
