/*
 * Caches ad videos on disk, naming each file by the MD5 hex of its URL, so one URL always maps to
 * one path. downloadVideo skips URLs whose file already exists. Otherwise it trims the directory
 * by one old file and starts a download through GlFileDownloader.
 */
package com.netease.gl.service.base.assets

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import java.io.File

internal class GlAdVideoStorage : IAssetsStorage<AdData> {
    /**
     * Lazy, so the directory is resolved on first use and then kept.
     */
    private val directoryPath: String by lazy {
        GodLikeTargetDirCreatorHelper.getAdVideoDir(AppProfile.getContext())
    }

    /**
     * Deletes the oldest cached video once the directory holds 10 or more files.
     */
    private fun tryClearDir() {
        // Any failure here is caught and printed, so downloadVideo still starts the download.
        try {
            val dir = File(directoryPath)
            val childFiles = dir.listFiles()
            // Ascending by modification time puts the oldest file at index 0; with times 100, 200
            // and 300, the file at 100 is chosen.
            childFiles.sortBy {
                it.lastModified()
            }
            if (dir.exists()) {
                // At 10 or more files exactly one file is removed per call, so 12 cached files
                // become 11.
                if ((dir.listFiles()?.size ?: 0) >= 10) {
                    FileUtil.deleteFile(childFiles[0])
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun downloadVideo(adData: AdData) {
        // With no URL there is nothing to fetch and no name to hash.
        if (adData.videoUrl == null) return
        val filePath = getAssetPath(adData)
        if (!FileUtil.isFileExists(filePath)) {
            tryClearDir()
            GlFileDownloader.start(adData.videoUrl, filePath, null, null)
        }
    }

    override fun getAssetPath(asset: AdData): String {
        return directoryPath + MD5.strHex(asset.videoUrl)
    }
}
